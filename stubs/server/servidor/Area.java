// Part of the stand-in for the condominium's server (see README, "Server stand-in").
package servidor;

/** One area's endpoints of the server stand-in; listed in Servidor.AREAS. */
public interface Area {
    void registrar(Servidor s);
}
