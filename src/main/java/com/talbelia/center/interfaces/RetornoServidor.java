package com.talbelia.center.interfaces;

/** Java so that implementers may take the response as nullable or not. */
public interface RetornoServidor<T> {
    void sucesso(T response);

    void error(String error);
}
