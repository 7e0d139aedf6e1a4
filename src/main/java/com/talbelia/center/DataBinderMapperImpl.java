/*
 * Maps this app's Android layout resource ids to data binding objects, and maps root-view tag
 * strings back to layout ids. A layout id is first translated through a sparse table into a dense
 * internal number from 1 to 58. The single-view getDataBinder then splits that number into groups
 * of fifty and hands it to one of two private switch methods. Each of those methods checks the
 * root view's tag string and constructs the matching BindingImpl. getLayoutId runs the other way
 * through a string-keyed map, and convertBrIdToString names the four binding variable ids. Every
 * table is static, filled once in a static initialiser and only read afterwards in this class.
 */
package com.talbelia.center;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbelia.center.databinding.ActivityAgendaAreaComumDescricaoAreaBindingImpl;
import com.talbelia.center.databinding.ActivityAgendaAreaComumHorarioBindingImpl;
import com.talbelia.center.databinding.ActivityAgendaAreaComumObservacaoTermosBindingImpl;
import com.talbelia.center.databinding.ActivityAgendaAreaComumSolicitanteBindingImpl;
import com.talbelia.center.databinding.ActivityCameraBindingImpl;
import com.talbelia.center.databinding.ActivityChamadoAssuntoBindingImpl;
import com.talbelia.center.databinding.ActivityCorrespondenciaEditarBindingImpl;
import com.talbelia.center.databinding.ActivityCorrespondenciasObsBindingImpl;
import com.talbelia.center.databinding.ActivityDadosAcessoBindingImpl;
import com.talbelia.center.databinding.ActivityDadosPessoaisBindingImpl;
import com.talbelia.center.databinding.ActivityDocumentoIdentificacaoBindingImpl;
import com.talbelia.center.databinding.ActivityEntregarCorrespondenciaBindingImpl;
import com.talbelia.center.databinding.ActivityLoginBindingImpl;
import com.talbelia.center.databinding.ActivityMoradorBindingImpl;
import com.talbelia.center.databinding.ActivityMoradorPrecadastroBindingImpl;
import com.talbelia.center.databinding.ActivityNovaPessoaCpfEmailBindingImpl;
import com.talbelia.center.databinding.ActivityNovaPessoaNomeBindingImpl;
import com.talbelia.center.databinding.ActivityNovaPessoaResponsavelBindingImpl;
import com.talbelia.center.databinding.ActivityNovaPessoaSegurancaBindingImpl;
import com.talbelia.center.databinding.ActivityNovaPessoaTelefoneProfissaoBindingImpl;
import com.talbelia.center.databinding.ActivityPetBindingImpl;
import com.talbelia.center.databinding.ActivityPetEspecieRacaCorBindingImpl;
import com.talbelia.center.databinding.ActivityPetGeneroBindingImpl;
import com.talbelia.center.databinding.ActivityPetIdadeIdentificacaoVacinacaoBindingImpl;
import com.talbelia.center.databinding.ActivityPetNomeBindingImpl;
import com.talbelia.center.databinding.ActivityPortariaChaveVirtualBindingImpl;
import com.talbelia.center.databinding.ActivityPortariaDiaTrabalhadoRegrasBindingImpl;
import com.talbelia.center.databinding.ActivityPortariaDocPlacaObsBindingImpl;
import com.talbelia.center.databinding.ActivityPortariaHoraDataBindingImpl;
import com.talbelia.center.databinding.ActivityPortariaNomeEmailTelefoneBindingImpl;
import com.talbelia.center.databinding.ActivityPortariaTipoAmbienteBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroContaBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroContatoBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroFisicaComplementarBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroFisicaIdentificacaoBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroJuridicaComplementarBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroJuridicaIdentificacaoBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroResponsavelUnidadeBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroSegurancaBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroTipoPessoaBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroVeiculoComplementarBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroVeiculoDadosBindingImpl;
import com.talbelia.center.databinding.ActivityPreCadastroVeiculoTipoBindingImpl;
import com.talbelia.center.databinding.ActivityRecadoAssuntoBindingImpl;
import com.talbelia.center.databinding.ActivityRecuperarSenhaBindingImpl;
import com.talbelia.center.databinding.ActivityVeiculoBindingImpl;
import com.talbelia.center.databinding.ActivityVeiculoCorPlacaBindingImpl;
import com.talbelia.center.databinding.ActivityVeiculoMarcaModeloBindingImpl;
import com.talbelia.center.databinding.ActivityVeiculoPreCadastroBindingImpl;
import com.talbelia.center.databinding.ActivityVeiculoTipoBindingImpl;
import com.talbelia.center.databinding.ActivityWebViewBindingImpl;
import com.talbelia.center.databinding.FragmentChamadoDadosBindingImpl;
import com.talbelia.center.databinding.IncludeChamadoDadosBindingImpl;
import com.talbelia.center.databinding.IncludeCorrespondenciaDadosEntregaBindingImpl;
import com.talbelia.center.databinding.IncludeCorrespondenciaDadosRecebimentoBindingImpl;
import com.talbelia.center.databinding.IncludeDataAgendamentoBindingImpl;
import com.talbelia.center.databinding.IncludeItensMenuDocumentosBindingImpl;
import com.talbelia.center.databinding.IncludeLgpdAceiteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class declares no instance fields, so every instance reads the same static tables and any
 * number of instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run without gaps from 1 to 58, in the same order as the layout names in the
   * tables below. The value decides which private switch handles a layout: ids 1 to 50 go to the
   * first group and 51 to 58 to the second. No internal id is 0, so a 0 from the sparse lookup can
   * only mean the layout is unknown.
   */
  private static final int LAYOUT_ACTIVITYAGENDAAREACOMUMDESCRICAOAREA = 1;

  private static final int LAYOUT_ACTIVITYAGENDAAREACOMUMHORARIO = 2;

  private static final int LAYOUT_ACTIVITYAGENDAAREACOMUMOBSERVACAOTERMOS = 3;

  private static final int LAYOUT_ACTIVITYAGENDAAREACOMUMSOLICITANTE = 4;

  private static final int LAYOUT_ACTIVITYCAMERA = 5;

  private static final int LAYOUT_ACTIVITYCHAMADOASSUNTO = 6;

  private static final int LAYOUT_ACTIVITYCORRESPONDENCIAEDITAR = 7;

  private static final int LAYOUT_ACTIVITYCORRESPONDENCIASOBS = 8;

  private static final int LAYOUT_ACTIVITYDADOSACESSO = 9;

  private static final int LAYOUT_ACTIVITYDADOSPESSOAIS = 10;

  private static final int LAYOUT_ACTIVITYDOCUMENTOIDENTIFICACAO = 11;

  private static final int LAYOUT_ACTIVITYENTREGARCORRESPONDENCIA = 12;

  /**
   * Id 13, in the first group, since (13 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  private static final int LAYOUT_ACTIVITYMORADOR = 14;

  private static final int LAYOUT_ACTIVITYMORADORPRECADASTRO = 15;

  private static final int LAYOUT_ACTIVITYNOVAPESSOACPFEMAIL = 16;

  private static final int LAYOUT_ACTIVITYNOVAPESSOANOME = 17;

  private static final int LAYOUT_ACTIVITYNOVAPESSOARESPONSAVEL = 18;

  private static final int LAYOUT_ACTIVITYNOVAPESSOASEGURANCA = 19;

  private static final int LAYOUT_ACTIVITYNOVAPESSOATELEFONEPROFISSAO = 20;

  private static final int LAYOUT_ACTIVITYPET = 21;

  private static final int LAYOUT_ACTIVITYPETESPECIERACACOR = 22;

  private static final int LAYOUT_ACTIVITYPETGENERO = 23;

  private static final int LAYOUT_ACTIVITYPETIDADEIDENTIFICACAOVACINACAO = 24;

  private static final int LAYOUT_ACTIVITYPETNOME = 25;

  private static final int LAYOUT_ACTIVITYPORTARIACHAVEVIRTUAL = 26;

  private static final int LAYOUT_ACTIVITYPORTARIADIATRABALHADOREGRAS = 27;

  private static final int LAYOUT_ACTIVITYPORTARIADOCPLACAOBS = 28;

  private static final int LAYOUT_ACTIVITYPORTARIAHORADATA = 29;

  private static final int LAYOUT_ACTIVITYPORTARIANOMEEMAILTELEFONE = 30;

  private static final int LAYOUT_ACTIVITYPORTARIATIPOAMBIENTE = 31;

  private static final int LAYOUT_ACTIVITYPRECADASTROCONTA = 32;

  private static final int LAYOUT_ACTIVITYPRECADASTROCONTATO = 33;

  private static final int LAYOUT_ACTIVITYPRECADASTROFISICACOMPLEMENTAR = 34;

  private static final int LAYOUT_ACTIVITYPRECADASTROFISICAIDENTIFICACAO = 35;

  private static final int LAYOUT_ACTIVITYPRECADASTROJURIDICACOMPLEMENTAR = 36;

  private static final int LAYOUT_ACTIVITYPRECADASTROJURIDICAIDENTIFICACAO = 37;

  private static final int LAYOUT_ACTIVITYPRECADASTRORESPONSAVELUNIDADE = 38;

  private static final int LAYOUT_ACTIVITYPRECADASTROSEGURANCA = 39;

  private static final int LAYOUT_ACTIVITYPRECADASTROTIPOPESSOA = 40;

  private static final int LAYOUT_ACTIVITYPRECADASTROVEICULOCOMPLEMENTAR = 41;

  private static final int LAYOUT_ACTIVITYPRECADASTROVEICULODADOS = 42;

  private static final int LAYOUT_ACTIVITYPRECADASTROVEICULOTIPO = 43;

  private static final int LAYOUT_ACTIVITYRECADOASSUNTO = 44;

  private static final int LAYOUT_ACTIVITYRECUPERARSENHA = 45;

  private static final int LAYOUT_ACTIVITYVEICULO = 46;

  private static final int LAYOUT_ACTIVITYVEICULOCORPLACA = 47;

  private static final int LAYOUT_ACTIVITYVEICULOMARCAMODELO = 48;

  private static final int LAYOUT_ACTIVITYVEICULOPRECADASTRO = 49;

  /**
   * Id 50 is the last value in the first group: (50 - 1) / 50 = 0, so activity_veiculo_tipo is
   * built by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYVEICULOTIPO = 50;

  /**
   * Id 51 starts the second group: (51 - 1) / 50 = 1, so activity_web_view and every layout after
   * it go to internalGetViewDataBinding1, even though the ids continue without a gap.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 51;

  private static final int LAYOUT_FRAGMENTCHAMADODADOS = 52;

  private static final int LAYOUT_INCLUDECHAMADODADOS = 53;

  private static final int LAYOUT_INCLUDECORRESPONDENCIADADOSENTREGA = 54;

  private static final int LAYOUT_INCLUDECORRESPONDENCIADADOSRECEBIMENTO = 55;

  private static final int LAYOUT_INCLUDEDATAAGENDAMENTO = 56;

  private static final int LAYOUT_INCLUDEITENSMENUDOCUMENTOS = 57;

  /**
   * 58 is the highest internal id. It matches the initial capacity given to both lookup tables,
   * and it stays well inside the ids up to 100 that groups 0 and 1 can cover.
   */
  private static final int LAYOUT_INCLUDELGPDACEITE = 58;

  /**
   * Sparse map from an R.layout resource id (the key) to the internal id above (the value).
   * Resource ids are large, scattered integers, so a SparseIntArray keeps the table compact.
   * SparseIntArray.get returns 0 for a key it does not hold, and callers read that 0 as an unknown
   * layout, because no internal id is 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // Each put pairs one R.layout value with one constant. A layout missing from this table can
    // never be bound by either getDataBinder, because its lookup yields 0 and both methods return
    // null before reading any tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agenda_area_comum_descricao_area, LAYOUT_ACTIVITYAGENDAAREACOMUMDESCRICAOAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agenda_area_comum_horario, LAYOUT_ACTIVITYAGENDAAREACOMUMHORARIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agenda_area_comum_observacao_termos, LAYOUT_ACTIVITYAGENDAAREACOMUMOBSERVACAOTERMOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agenda_area_comum_solicitante, LAYOUT_ACTIVITYAGENDAAREACOMUMSOLICITANTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chamado_assunto, LAYOUT_ACTIVITYCHAMADOASSUNTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_correspondencia_editar, LAYOUT_ACTIVITYCORRESPONDENCIAEDITAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_correspondencias_obs, LAYOUT_ACTIVITYCORRESPONDENCIASOBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dados_acesso, LAYOUT_ACTIVITYDADOSACESSO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dados_pessoais, LAYOUT_ACTIVITYDADOSPESSOAIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_documento_identificacao, LAYOUT_ACTIVITYDOCUMENTOIDENTIFICACAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_entregar_correspondencia, LAYOUT_ACTIVITYENTREGARCORRESPONDENCIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_morador, LAYOUT_ACTIVITYMORADOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_morador_precadastro, LAYOUT_ACTIVITYMORADORPRECADASTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nova_pessoa_cpf_email, LAYOUT_ACTIVITYNOVAPESSOACPFEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nova_pessoa_nome, LAYOUT_ACTIVITYNOVAPESSOANOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nova_pessoa_responsavel, LAYOUT_ACTIVITYNOVAPESSOARESPONSAVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nova_pessoa_seguranca, LAYOUT_ACTIVITYNOVAPESSOASEGURANCA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nova_pessoa_telefone_profissao, LAYOUT_ACTIVITYNOVAPESSOATELEFONEPROFISSAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pet, LAYOUT_ACTIVITYPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pet_especie_raca_cor, LAYOUT_ACTIVITYPETESPECIERACACOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pet_genero, LAYOUT_ACTIVITYPETGENERO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pet_idade_identificacao_vacinacao, LAYOUT_ACTIVITYPETIDADEIDENTIFICACAOVACINACAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pet_nome, LAYOUT_ACTIVITYPETNOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portaria_chave_virtual, LAYOUT_ACTIVITYPORTARIACHAVEVIRTUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portaria_dia_trabalhado_regras, LAYOUT_ACTIVITYPORTARIADIATRABALHADOREGRAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portaria_doc_placa_obs, LAYOUT_ACTIVITYPORTARIADOCPLACAOBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portaria_hora_data, LAYOUT_ACTIVITYPORTARIAHORADATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portaria_nome_email_telefone, LAYOUT_ACTIVITYPORTARIANOMEEMAILTELEFONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portaria_tipo_ambiente, LAYOUT_ACTIVITYPORTARIATIPOAMBIENTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_conta, LAYOUT_ACTIVITYPRECADASTROCONTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_contato, LAYOUT_ACTIVITYPRECADASTROCONTATO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_fisica_complementar, LAYOUT_ACTIVITYPRECADASTROFISICACOMPLEMENTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_fisica_identificacao, LAYOUT_ACTIVITYPRECADASTROFISICAIDENTIFICACAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_juridica_complementar, LAYOUT_ACTIVITYPRECADASTROJURIDICACOMPLEMENTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_juridica_identificacao, LAYOUT_ACTIVITYPRECADASTROJURIDICAIDENTIFICACAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_responsavel_unidade, LAYOUT_ACTIVITYPRECADASTRORESPONSAVELUNIDADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_seguranca, LAYOUT_ACTIVITYPRECADASTROSEGURANCA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_tipo_pessoa, LAYOUT_ACTIVITYPRECADASTROTIPOPESSOA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_veiculo_complementar, LAYOUT_ACTIVITYPRECADASTROVEICULOCOMPLEMENTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_veiculo_dados, LAYOUT_ACTIVITYPRECADASTROVEICULODADOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_cadastro_veiculo_tipo, LAYOUT_ACTIVITYPRECADASTROVEICULOTIPO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recado_assunto, LAYOUT_ACTIVITYRECADOASSUNTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recuperar_senha, LAYOUT_ACTIVITYRECUPERARSENHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_veiculo, LAYOUT_ACTIVITYVEICULO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_veiculo_cor_placa, LAYOUT_ACTIVITYVEICULOCORPLACA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_veiculo_marca_modelo, LAYOUT_ACTIVITYVEICULOMARCAMODELO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_veiculo_pre_cadastro, LAYOUT_ACTIVITYVEICULOPRECADASTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_veiculo_tipo, LAYOUT_ACTIVITYVEICULOTIPO);
    // From this entry on, the internal ids (51 to 58) fall into the second group of fifty.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chamado_dados, LAYOUT_FRAGMENTCHAMADODADOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_chamado_dados, LAYOUT_INCLUDECHAMADODADOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_correspondencia_dados_entrega, LAYOUT_INCLUDECORRESPONDENCIADADOSENTREGA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_correspondencia_dados_recebimento, LAYOUT_INCLUDECORRESPONDENCIADADOSRECEBIMENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_data_agendamento, LAYOUT_INCLUDEDATAAGENDAMENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_itens_menu_documentos, LAYOUT_INCLUDEITENSMENUDOCUMENTOS);
    // Last of 58 entries. The internal ids written here cover 1 to 58 with no gaps or duplicates,
    // which is what lets each private switch cover its group completely.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_lgpd_aceite, LAYOUT_INCLUDELGPDACEITE);
  }

  /**
   * Variant that takes an array of root views. It rejects a null or empty array and translates the
   * layout id the same way the single-view variant does. It inspects only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or zero-length array returns null at once. This also keeps views[0] below from
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // An unknown resource id maps to 0 and goes straight to the null return without touching the
    // views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; views[1] and later are never read in this method.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag is treated as an error, not as an unbound view.
      // It throws an unchecked RuntimeException, unlike the IllegalArgumentException the group
      // methods throw for a tag with the wrong value.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Reached when the layout id is unknown (lookup 0), or after the switch above when no case
    // returns.
    return null;
  }

  /**
   * Reverse lookup that turns a root-view tag string such as "layout/activity_login_0" into
   * R.layout.activity_login. Only the exact strings in InnerLayoutIdLookup match. Any other string
   * gives 0, including the same name without the _0 suffix.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so a null query does not
    // initialise that holder class.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initialiser.
    // The map is therefore built on the first non-null call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key. The ternary tests for null before unboxing, so
    // an unknown tag yields 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id: ids 0 to 3 give "_all", "cameraViewModel", "portariaViewmodel"
   * and "viewModel". Any other id, negative ones included, returns null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call initialises the InnerBrLookup holder class and its four
    // entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list on each call that names one further mapper, from androidx's data binding
   * base adapters package. This class itself handles only the 58 layouts listed in its own tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call; this class caches nothing between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids 1 to 50, the first group. Each case accepts exactly one tag string,
   * "layout/" + layout name + "_0", and constructs that layout's BindingImpl from the component
   * and the view. Any other tag value throws IllegalArgumentException naming the layout and the
   * tag received. The caller has already rejected a null tag.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
        int internalId, Object tag) {
    // Cases are listed in internal-id order, one case for each id from 1 to 50.
    switch(internalId) {
      // The literal's equals method does the comparison. A tag that is not a String, such as an
      // Integer, simply fails the test and reaches the throw rather than causing a
      // ClassCastException.
      case LAYOUT_ACTIVITYAGENDAAREACOMUMDESCRICAOAREA: {
        if ("layout/activity_agenda_area_comum_descricao_area_0".equals(tag)) {
          return new ActivityAgendaAreaComumDescricaoAreaBindingImpl(component, view);
        }
        // The message concatenates the received tag, so its toString value appears in the
        // exception and shows what the view actually carried.
        throw new IllegalArgumentException("The tag for activity_agenda_area_comum_descricao_area is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAGENDAAREACOMUMHORARIO: {
        if ("layout/activity_agenda_area_comum_horario_0".equals(tag)) {
          return new ActivityAgendaAreaComumHorarioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agenda_area_comum_horario is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAGENDAAREACOMUMOBSERVACAOTERMOS: {
        if ("layout/activity_agenda_area_comum_observacao_termos_0".equals(tag)) {
          return new ActivityAgendaAreaComumObservacaoTermosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agenda_area_comum_observacao_termos is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAGENDAAREACOMUMSOLICITANTE: {
        if ("layout/activity_agenda_area_comum_solicitante_0".equals(tag)) {
          return new ActivityAgendaAreaComumSolicitanteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agenda_area_comum_solicitante is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new ActivityCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCHAMADOASSUNTO: {
        if ("layout/activity_chamado_assunto_0".equals(tag)) {
          return new ActivityChamadoAssuntoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chamado_assunto is invalid. Received: " + tag);
      }
      // The match is exact. "layout/activity_correspondencias_obs_0" (plural) belongs to id 8; if
      // it arrives here with id 7, this case throws instead of building that binding.
      case LAYOUT_ACTIVITYCORRESPONDENCIAEDITAR: {
        if ("layout/activity_correspondencia_editar_0".equals(tag)) {
          return new ActivityCorrespondenciaEditarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_correspondencia_editar is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCORRESPONDENCIASOBS: {
        if ("layout/activity_correspondencias_obs_0".equals(tag)) {
          return new ActivityCorrespondenciasObsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_correspondencias_obs is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDADOSACESSO: {
        if ("layout/activity_dados_acesso_0".equals(tag)) {
          return new ActivityDadosAcessoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dados_acesso is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDADOSPESSOAIS: {
        if ("layout/activity_dados_pessoais_0".equals(tag)) {
          return new ActivityDadosPessoaisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dados_pessoais is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDOCUMENTOIDENTIFICACAO: {
        if ("layout/activity_documento_identificacao_0".equals(tag)) {
          return new ActivityDocumentoIdentificacaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_documento_identificacao is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYENTREGARCORRESPONDENCIA: {
        if ("layout/activity_entregar_correspondencia_0".equals(tag)) {
          return new ActivityEntregarCorrespondenciaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_entregar_correspondencia is invalid. Received: " + tag);
      }
      // The tag and the layout id must name the same layout. A view tagged
      // "layout/activity_login_0" but passed with another known layout id throws in that other
      // layout's case, not here.
      case LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // A shared prefix is not enough: "layout/activity_morador_precadastro_0" does not equal this
      // case's string and only matches id 15.
      case LAYOUT_ACTIVITYMORADOR: {
        if ("layout/activity_morador_0".equals(tag)) {
          return new ActivityMoradorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_morador is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMORADORPRECADASTRO: {
        if ("layout/activity_morador_precadastro_0".equals(tag)) {
          return new ActivityMoradorPrecadastroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_morador_precadastro is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNOVAPESSOACPFEMAIL: {
        if ("layout/activity_nova_pessoa_cpf_email_0".equals(tag)) {
          return new ActivityNovaPessoaCpfEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nova_pessoa_cpf_email is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNOVAPESSOANOME: {
        if ("layout/activity_nova_pessoa_nome_0".equals(tag)) {
          return new ActivityNovaPessoaNomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nova_pessoa_nome is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNOVAPESSOARESPONSAVEL: {
        if ("layout/activity_nova_pessoa_responsavel_0".equals(tag)) {
          return new ActivityNovaPessoaResponsavelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nova_pessoa_responsavel is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNOVAPESSOASEGURANCA: {
        if ("layout/activity_nova_pessoa_seguranca_0".equals(tag)) {
          return new ActivityNovaPessoaSegurancaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nova_pessoa_seguranca is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNOVAPESSOATELEFONEPROFISSAO: {
        if ("layout/activity_nova_pessoa_telefone_profissao_0".equals(tag)) {
          return new ActivityNovaPessoaTelefoneProfissaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nova_pessoa_telefone_profissao is invalid. Received: " + tag);
      }
      // activity_pet (id 21) shares its prefix with ids 22 to 25. Each of those tags fails this
      // equals test and matches only its own case.
      case LAYOUT_ACTIVITYPET: {
        if ("layout/activity_pet_0".equals(tag)) {
          return new ActivityPetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPETESPECIERACACOR: {
        if ("layout/activity_pet_especie_raca_cor_0".equals(tag)) {
          return new ActivityPetEspecieRacaCorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_especie_raca_cor is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPETGENERO: {
        if ("layout/activity_pet_genero_0".equals(tag)) {
          return new ActivityPetGeneroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_genero is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPETIDADEIDENTIFICACAOVACINACAO: {
        if ("layout/activity_pet_idade_identificacao_vacinacao_0".equals(tag)) {
          return new ActivityPetIdadeIdentificacaoVacinacaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_idade_identificacao_vacinacao is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPETNOME: {
        if ("layout/activity_pet_nome_0".equals(tag)) {
          return new ActivityPetNomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_nome is invalid. Received: " + tag);
      }
      // Ids 26 to 31 are the portaria layouts, and each needs its own full tag. For example, id 29
      // accepts only "layout/activity_portaria_hora_data_0".
      case LAYOUT_ACTIVITYPORTARIACHAVEVIRTUAL: {
        if ("layout/activity_portaria_chave_virtual_0".equals(tag)) {
          return new ActivityPortariaChaveVirtualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_portaria_chave_virtual is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPORTARIADIATRABALHADOREGRAS: {
        if ("layout/activity_portaria_dia_trabalhado_regras_0".equals(tag)) {
          return new ActivityPortariaDiaTrabalhadoRegrasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_portaria_dia_trabalhado_regras is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPORTARIADOCPLACAOBS: {
        if ("layout/activity_portaria_doc_placa_obs_0".equals(tag)) {
          return new ActivityPortariaDocPlacaObsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_portaria_doc_placa_obs is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPORTARIAHORADATA: {
        if ("layout/activity_portaria_hora_data_0".equals(tag)) {
          return new ActivityPortariaHoraDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_portaria_hora_data is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPORTARIANOMEEMAILTELEFONE: {
        if ("layout/activity_portaria_nome_email_telefone_0".equals(tag)) {
          return new ActivityPortariaNomeEmailTelefoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_portaria_nome_email_telefone is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPORTARIATIPOAMBIENTE: {
        if ("layout/activity_portaria_tipo_ambiente_0".equals(tag)) {
          return new ActivityPortariaTipoAmbienteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_portaria_tipo_ambiente is invalid. Received: " + tag);
      }
      // Ids 32 to 43 cover the pre_cadastro layouts. The activity_pre_cadastro_veiculo_* layouts
      // (ids 41 to 43) and activity_veiculo_pre_cadastro (id 49) are separate layouts, each with
      // its own tag and binding class.
      case LAYOUT_ACTIVITYPRECADASTROCONTA: {
        if ("layout/activity_pre_cadastro_conta_0".equals(tag)) {
          return new ActivityPreCadastroContaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_conta is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECADASTROCONTATO: {
        if ("layout/activity_pre_cadastro_contato_0".equals(tag)) {
          return new ActivityPreCadastroContatoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_contato is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECADASTROFISICACOMPLEMENTAR: {
        if ("layout/activity_pre_cadastro_fisica_complementar_0".equals(tag)) {
          return new ActivityPreCadastroFisicaComplementarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_fisica_complementar is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECADASTROFISICAIDENTIFICACAO: {
        if ("layout/activity_pre_cadastro_fisica_identificacao_0".equals(tag)) {
          return new ActivityPreCadastroFisicaIdentificacaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_fisica_identificacao is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECADASTROJURIDICACOMPLEMENTAR: {
        if ("layout/activity_pre_cadastro_juridica_complementar_0".equals(tag)) {
          return new ActivityPreCadastroJuridicaComplementarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_juridica_complementar is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECADASTROJURIDICAIDENTIFICACAO: {
        if ("layout/activity_pre_cadastro_juridica_identificacao_0".equals(tag)) {
          return new ActivityPreCadastroJuridicaIdentificacaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_juridica_identificacao is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECADASTRORESPONSAVELUNIDADE: {
        if ("layout/activity_pre_cadastro_responsavel_unidade_0".equals(tag)) {
          return new ActivityPreCadastroResponsavelUnidadeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_responsavel_unidade is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECADASTROSEGURANCA: {
        if ("layout/activity_pre_cadastro_seguranca_0".equals(tag)) {
          return new ActivityPreCadastroSegurancaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_seguranca is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECADASTROTIPOPESSOA: {
        if ("layout/activity_pre_cadastro_tipo_pessoa_0".equals(tag)) {
          return new ActivityPreCadastroTipoPessoaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_tipo_pessoa is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECADASTROVEICULOCOMPLEMENTAR: {
        if ("layout/activity_pre_cadastro_veiculo_complementar_0".equals(tag)) {
          return new ActivityPreCadastroVeiculoComplementarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_veiculo_complementar is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECADASTROVEICULODADOS: {
        if ("layout/activity_pre_cadastro_veiculo_dados_0".equals(tag)) {
          return new ActivityPreCadastroVeiculoDadosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_veiculo_dados is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECADASTROVEICULOTIPO: {
        if ("layout/activity_pre_cadastro_veiculo_tipo_0".equals(tag)) {
          return new ActivityPreCadastroVeiculoTipoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_cadastro_veiculo_tipo is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRECADOASSUNTO: {
        if ("layout/activity_recado_assunto_0".equals(tag)) {
          return new ActivityRecadoAssuntoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recado_assunto is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRECUPERARSENHA: {
        if ("layout/activity_recuperar_senha_0".equals(tag)) {
          return new ActivityRecuperarSenhaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recuperar_senha is invalid. Received: " + tag);
      }
      // Id 46. The other veiculo layouts, ids 47 to 50, fail this exact comparison and are handled
      // by their own cases.
      case LAYOUT_ACTIVITYVEICULO: {
        if ("layout/activity_veiculo_0".equals(tag)) {
          return new ActivityVeiculoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_veiculo is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVEICULOCORPLACA: {
        if ("layout/activity_veiculo_cor_placa_0".equals(tag)) {
          return new ActivityVeiculoCorPlacaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_veiculo_cor_placa is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVEICULOMARCAMODELO: {
        if ("layout/activity_veiculo_marca_modelo_0".equals(tag)) {
          return new ActivityVeiculoMarcaModeloBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_veiculo_marca_modelo is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVEICULOPRECADASTRO: {
        if ("layout/activity_veiculo_pre_cadastro_0".equals(tag)) {
          return new ActivityVeiculoPreCadastroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_veiculo_pre_cadastro is invalid. Received: " + tag);
      }
      // Id 50, the last case of this group. Id 51 is routed to the second method, so this switch
      // needs no case for it.
      case LAYOUT_ACTIVITYVEICULOTIPO: {
        if ("layout/activity_veiculo_tipo_0".equals(tag)) {
          return new ActivityVeiculoTipoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_veiculo_tipo is invalid. Received: " + tag);
      }
    }
    // Reached only if internalId has no case here. getDataBinder(View) sends only ids 1 to 50 to
    // this method, and each has a case, so from that caller every path either returns a binding or
    // throws.
    return null;
  }

  /**
   * Second group, internal ids 51 to 58. It follows the same tag rule and fails the same way as
   * internalGetViewDataBinding0.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
        int internalId, Object tag) {
    switch(internalId) {
      case LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // fragment_chamado_dados (id 52) and include_chamado_dados (id 53) are separate layouts with
      // separate tags and binding classes; the equals test keeps them apart.
      case LAYOUT_FRAGMENTCHAMADODADOS: {
        if ("layout/fragment_chamado_dados_0".equals(tag)) {
          return new FragmentChamadoDadosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chamado_dados is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDECHAMADODADOS: {
        if ("layout/include_chamado_dados_0".equals(tag)) {
          return new IncludeChamadoDadosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_chamado_dados is invalid. Received: " + tag);
      }
      // The entrega and recebimento variants (ids 54 and 55) differ only in the last word of the
      // tag, and each case accepts only its own string.
      case LAYOUT_INCLUDECORRESPONDENCIADADOSENTREGA: {
        if ("layout/include_correspondencia_dados_entrega_0".equals(tag)) {
          return new IncludeCorrespondenciaDadosEntregaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_correspondencia_dados_entrega is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDECORRESPONDENCIADADOSRECEBIMENTO: {
        if ("layout/include_correspondencia_dados_recebimento_0".equals(tag)) {
          return new IncludeCorrespondenciaDadosRecebimentoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_correspondencia_dados_recebimento is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDEDATAAGENDAMENTO: {
        if ("layout/include_data_agendamento_0".equals(tag)) {
          return new IncludeDataAgendamentoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_data_agendamento is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDEITENSMENUDOCUMENTOS: {
        if ("layout/include_itens_menu_documentos_0".equals(tag)) {
          return new IncludeItensMenuDocumentosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_itens_menu_documentos is invalid. Received: " + tag);
      }
      // Id 58, the highest internal id in the tables.
      case LAYOUT_INCLUDELGPDACEITE: {
        if ("layout/include_lgpd_aceite_0".equals(tag)) {
          return new IncludeLgpdAceiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_lgpd_aceite is invalid. Received: " + tag);
      }
    }
    // Reached only for ids 59 to 100, which the dispatcher would send to group 1 but which the
    // lookup table never produces.
    return null;
  }

  /**
   * Main entry for a single root view: it translates the resource id, requires a non-null tag,
   * picks the group and delegates. An id not in the table returns null. A known layout with no tag
   * throws RuntimeException, and one with the wrong tag throws IllegalArgumentException from the
   * group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown resource id, SparseIntArray.get gives 0, which fails the test below. The view
    // is then never read and null is returned, so on that path the view may even be null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before dispatching, so a missing tag fails with the same message for every
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 handled by separate methods
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Integer division picks the group. Id 50 gives (50 - 1) / 50 = 0 and goes to the first
      // method; id 51 gives 50 / 50 = 1 and goes to the second. Ids above 100 would give 2 or
      // more, which no case handles, so the method would fall through to return null.
      switch(groupIndex) {
        case  0: {
          // Passes the internal id, not the resource id, because the private switches are keyed on
          // the constants 1 to 58.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids, and for any group index other than 0 or 1.
    return null;
  }

  /**
   * Holder for binding variable names, keyed by their integer ids. As a nested static class, its
   * table is built on first use by convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 matches the four entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all", and ids 1 to 3 follow in alphabetical order of the names. Names are
      // stored exactly as written, so "portariaViewmodel" keeps its lower-case m and differs from
      // "viewModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "cameraViewModel");
      sKeys.put(2, "portariaViewmodel");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holder for getLayoutId's table, from tag string to R.layout id. It lists the same 58 layouts
   * as INTERNAL_LAYOUT_ID_LOOKUP. Its keys are the same strings the switch cases compare against,
   * so a tag accepted here for a layout is also the one that layout's binding case accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Values are full R.layout resource ids, not the internal numbers 1 to 58, because getLayoutId
     * answers in resource ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Each key is "layout/" + layout name + "_0". A repeated key would overwrite the earlier
      // value; each name appears once here.
      sKeys.put("layout/activity_agenda_area_comum_descricao_area_0", com.talbelia.center.R.layout.activity_agenda_area_comum_descricao_area);
      sKeys.put("layout/activity_agenda_area_comum_horario_0", com.talbelia.center.R.layout.activity_agenda_area_comum_horario);
      sKeys.put("layout/activity_agenda_area_comum_observacao_termos_0", com.talbelia.center.R.layout.activity_agenda_area_comum_observacao_termos);
      sKeys.put("layout/activity_agenda_area_comum_solicitante_0", com.talbelia.center.R.layout.activity_agenda_area_comum_solicitante);
      sKeys.put("layout/activity_camera_0", com.talbelia.center.R.layout.activity_camera);
      sKeys.put("layout/activity_chamado_assunto_0", com.talbelia.center.R.layout.activity_chamado_assunto);
      sKeys.put("layout/activity_correspondencia_editar_0", com.talbelia.center.R.layout.activity_correspondencia_editar);
      sKeys.put("layout/activity_correspondencias_obs_0", com.talbelia.center.R.layout.activity_correspondencias_obs);
      sKeys.put("layout/activity_dados_acesso_0", com.talbelia.center.R.layout.activity_dados_acesso);
      sKeys.put("layout/activity_dados_pessoais_0", com.talbelia.center.R.layout.activity_dados_pessoais);
      sKeys.put("layout/activity_documento_identificacao_0", com.talbelia.center.R.layout.activity_documento_identificacao);
      sKeys.put("layout/activity_entregar_correspondencia_0", com.talbelia.center.R.layout.activity_entregar_correspondencia);
      sKeys.put("layout/activity_login_0", com.talbelia.center.R.layout.activity_login);
      sKeys.put("layout/activity_morador_0", com.talbelia.center.R.layout.activity_morador);
      sKeys.put("layout/activity_morador_precadastro_0", com.talbelia.center.R.layout.activity_morador_precadastro);
      sKeys.put("layout/activity_nova_pessoa_cpf_email_0", com.talbelia.center.R.layout.activity_nova_pessoa_cpf_email);
      sKeys.put("layout/activity_nova_pessoa_nome_0", com.talbelia.center.R.layout.activity_nova_pessoa_nome);
      sKeys.put("layout/activity_nova_pessoa_responsavel_0", com.talbelia.center.R.layout.activity_nova_pessoa_responsavel);
      sKeys.put("layout/activity_nova_pessoa_seguranca_0", com.talbelia.center.R.layout.activity_nova_pessoa_seguranca);
      sKeys.put("layout/activity_nova_pessoa_telefone_profissao_0", com.talbelia.center.R.layout.activity_nova_pessoa_telefone_profissao);
      sKeys.put("layout/activity_pet_0", com.talbelia.center.R.layout.activity_pet);
      sKeys.put("layout/activity_pet_especie_raca_cor_0", com.talbelia.center.R.layout.activity_pet_especie_raca_cor);
      sKeys.put("layout/activity_pet_genero_0", com.talbelia.center.R.layout.activity_pet_genero);
      sKeys.put("layout/activity_pet_idade_identificacao_vacinacao_0", com.talbelia.center.R.layout.activity_pet_idade_identificacao_vacinacao);
      sKeys.put("layout/activity_pet_nome_0", com.talbelia.center.R.layout.activity_pet_nome);
      sKeys.put("layout/activity_portaria_chave_virtual_0", com.talbelia.center.R.layout.activity_portaria_chave_virtual);
      sKeys.put("layout/activity_portaria_dia_trabalhado_regras_0", com.talbelia.center.R.layout.activity_portaria_dia_trabalhado_regras);
      sKeys.put("layout/activity_portaria_doc_placa_obs_0", com.talbelia.center.R.layout.activity_portaria_doc_placa_obs);
      sKeys.put("layout/activity_portaria_hora_data_0", com.talbelia.center.R.layout.activity_portaria_hora_data);
      sKeys.put("layout/activity_portaria_nome_email_telefone_0", com.talbelia.center.R.layout.activity_portaria_nome_email_telefone);
      sKeys.put("layout/activity_portaria_tipo_ambiente_0", com.talbelia.center.R.layout.activity_portaria_tipo_ambiente);
      sKeys.put("layout/activity_pre_cadastro_conta_0", com.talbelia.center.R.layout.activity_pre_cadastro_conta);
      sKeys.put("layout/activity_pre_cadastro_contato_0", com.talbelia.center.R.layout.activity_pre_cadastro_contato);
      sKeys.put("layout/activity_pre_cadastro_fisica_complementar_0", com.talbelia.center.R.layout.activity_pre_cadastro_fisica_complementar);
      sKeys.put("layout/activity_pre_cadastro_fisica_identificacao_0", com.talbelia.center.R.layout.activity_pre_cadastro_fisica_identificacao);
      sKeys.put("layout/activity_pre_cadastro_juridica_complementar_0", com.talbelia.center.R.layout.activity_pre_cadastro_juridica_complementar);
      sKeys.put("layout/activity_pre_cadastro_juridica_identificacao_0", com.talbelia.center.R.layout.activity_pre_cadastro_juridica_identificacao);
      sKeys.put("layout/activity_pre_cadastro_responsavel_unidade_0", com.talbelia.center.R.layout.activity_pre_cadastro_responsavel_unidade);
      sKeys.put("layout/activity_pre_cadastro_seguranca_0", com.talbelia.center.R.layout.activity_pre_cadastro_seguranca);
      sKeys.put("layout/activity_pre_cadastro_tipo_pessoa_0", com.talbelia.center.R.layout.activity_pre_cadastro_tipo_pessoa);
      sKeys.put("layout/activity_pre_cadastro_veiculo_complementar_0", com.talbelia.center.R.layout.activity_pre_cadastro_veiculo_complementar);
      sKeys.put("layout/activity_pre_cadastro_veiculo_dados_0", com.talbelia.center.R.layout.activity_pre_cadastro_veiculo_dados);
      sKeys.put("layout/activity_pre_cadastro_veiculo_tipo_0", com.talbelia.center.R.layout.activity_pre_cadastro_veiculo_tipo);
      sKeys.put("layout/activity_recado_assunto_0", com.talbelia.center.R.layout.activity_recado_assunto);
      sKeys.put("layout/activity_recuperar_senha_0", com.talbelia.center.R.layout.activity_recuperar_senha);
      sKeys.put("layout/activity_veiculo_0", com.talbelia.center.R.layout.activity_veiculo);
      sKeys.put("layout/activity_veiculo_cor_placa_0", com.talbelia.center.R.layout.activity_veiculo_cor_placa);
      sKeys.put("layout/activity_veiculo_marca_modelo_0", com.talbelia.center.R.layout.activity_veiculo_marca_modelo);
      sKeys.put("layout/activity_veiculo_pre_cadastro_0", com.talbelia.center.R.layout.activity_veiculo_pre_cadastro);
      sKeys.put("layout/activity_veiculo_tipo_0", com.talbelia.center.R.layout.activity_veiculo_tipo);
      // Entries are not grouped here; the fifty-per-group split applies only to the internal ids
      // used by getDataBinder.
      sKeys.put("layout/activity_web_view_0", com.talbelia.center.R.layout.activity_web_view);
      sKeys.put("layout/fragment_chamado_dados_0", com.talbelia.center.R.layout.fragment_chamado_dados);
      sKeys.put("layout/include_chamado_dados_0", com.talbelia.center.R.layout.include_chamado_dados);
      sKeys.put("layout/include_correspondencia_dados_entrega_0", com.talbelia.center.R.layout.include_correspondencia_dados_entrega);
      sKeys.put("layout/include_correspondencia_dados_recebimento_0", com.talbelia.center.R.layout.include_correspondencia_dados_recebimento);
      sKeys.put("layout/include_data_agendamento_0", com.talbelia.center.R.layout.include_data_agendamento);
      sKeys.put("layout/include_itens_menu_documentos_0", com.talbelia.center.R.layout.include_itens_menu_documentos);
      // Last of 58 entries, the same count as the forward table.
      sKeys.put("layout/include_lgpd_aceite_0", com.talbelia.center.R.layout.include_lgpd_aceite);
    }
  }
}
