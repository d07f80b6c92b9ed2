/*
 * Holds a fixed catalogue of error messages, each paired with a numeric code, and maps a code back
 * to its constant. The codes are unique and run from 0 to 71 in declaration order, with 99 as the
 * last entry. Callers use getCodigo and getErro to read a constant's parts, and getErroTrace to
 * turn a received code into its constant.
 */
package br.com.garrivik.datacollectionMobile.enums;

/**
 * Enum de mensagens de erro
 * 
 */
public enum ErroTrace {
	/**
	 * Code 0 is the generic unexpected error; a code taken from another source can be mapped back
	 * with getErroTrace, for example 0 gives this constant.
	 */
	ERRO_INESPERADO("Erro inesperado", 0),
	ERRO_CONSULTA_ITEM_PEDIDO("Erro ao consultar o item do pedido", 1),
	ITEM_PEDIO_ESTA_EM_USO("Animal já incluído", 2),
	DATA_LIBERACAO_PEDIDO_BRINCO_MAIOR_IDENTIFICACAO_ANIMAL("A Data de Liberação do Pedido de Brinco não pode ser maior que a Data de Identificação do Animal", 3),
	CODIGO_SISBOV_NAO_PERTECE_CRIATORIO("O Código de SISBOV informado não pertence ao criatório logado", 4),
	PEDIDO_INFORMADO_ANIMAL_NAO_VALIDO("O Pedido informado para o animal não é válido", 5),
	PEDIDO_INFORMADO_NAO_POSSUI_PB("O Pedido informado não possui Pedido de Brinco", 6),
	CODIGO_IDENTIFICACAO_PB_NAO_PREENCHIDO("O Código de identificação do Pedido de Brinco não foi preenchido", 7),
	CODIGO_IDENTIFICACAO_NAO_EXISTE("O Código de Identificação informado não existe", 8),
	CODIGO_IDENTIFICACAO_NAO_VALIDO_PARA_PEDIDO("O Código de Identificação informado não é válido para o Pedido", 9),
	NUMERO_MANEJO_NAO_VALIDO_PARA_SISBOV("O Número de Manejo informado não é válido para o Número Sisbov do animal", 10),
	CODIGO_RACA_INVALIDO("Código de raça inválido", 11),
	SEXO_INVALIDO("Sexo inválido", 12),
	MANEJO_JA_EXISTE("Número de Manejo já existe no Criatório", 13),
	PEDIDO_BRINCO_ANIDA_NAO_ENVIADO_FABRICA("O pedido de brinco ainda não foi enviado para a fábrica", 14),
	DATA_IDENTIFICACAO_DEVE_ESTAR_ENTRE_DATA_ENVIO_PEDIDO_E_DATA_ATUAL("A data de identificação deve estar entre a data de envio do pedido de brinco e a data atual", 15),
	NAO_FOI_FEITO_PB_PARA_PEDIDO("Não foi feito um pedido de brinco para este pedido", 16),
	PAI_INFORMADO_NAO_MACHO("Pai informado não é macho", 17),
	PAI_INFORMADO_NAO_FOI_INCLUIDO_BND("Pai informado ainda não foi incluído na BND", 18),
	NUMERO_MANEJO_PAI_INVALIDO_CRIATORIO("Número de Manejo do Pai é inválido para esse Criatório", 19),
	MAE_INFORMADA_NAO_FEMEA("Mãe informada não é fêmea", 20),
	MAE_INFORMADA_NAO_FOI_INCLUIDA_BND("Mãe informada ainda não foi incluída na BND", 21),
	NUMERO_MANEJO_MAE_IVALIDO_CRIATORIO("Número de Manejo da Mãe é inválido para esse Criatório", 22),
	NAO_PERMITIDO_INSERIR_ANIMAIS_EM_LOTE_PROCESSO_VISTORIA("Não é permitido inserir animais em um Lote que está em processo de Vistoria", 23),
	PASTO_NAO_PODE_SER_USADO_NESTA_OPERACAO("O pasto não pode ser usado para esta operação", 24),
	ERRO_INCLUSAO_ANIMAL_BANCO_DADOS("Erro na inclusão do animal no banco de dados", 25),
	ERRO_INSERIR_OPERACAO_REALIZADA_INCLUSAO_ANIMAIS("Erro ao inserir operação realizada da inclusão de animais", 26),
	ERRO_CONSULTA_MAE("Erro ao consultar mãe", 27),
	ERRO_INSERIR_ANIMAIS_LOTE("Erro ao inserir animais lote", 28),
	ERRO_INSERIR_IDENTIFICACAO("Erro ao inserir identificação", 29),
	ERRO_INSERIR_NATALIDADE("Erro ao inserir natalidade", 30),
	LOTE_ESTA_OCUPANDO_PASTO("Lote está ocupando o Pasto", 31),
	/**
	 * This message text is the same as that of code 24, so only the code, not the message, tells
	 * the two constants apart.
	 */
	PASTO_NAO_PODE_SER_USADO_PARA_ESTA_OPERACAO("O pasto não pode ser usado para esta operação", 32),
	ERRO_AO_CONSULTAR_PASTO("Erro ao consultar o pasto", 33),
	ERRO_INSERIR_LOTE("Erro ao inserir lote", 34),
	ERRO_INSERIR_PERMANECIA("Erro ao inserir permanencia", 35),
	ERRO_CONSULTAR_PEDIDO("Erro ao consultar o pedido", 36),
	ERRO_CONSUMIR_ITEM_PEDIDO("Erro ao consumir item do pedido", 37),
	ERRO_ALTERAR_ITEM_PEDIDO("Erro ao alterar item do pedido", 38),
	ERRO_INFORMAR_OCORRENCIA_PESAGEM("Erro ao informar ocorrência de pesagem", 39),
	CAUSA_MORTE_INFORMA_INVALIDA("Causa de morte informada é inválida", 40),
	ANIMAL_JA_CONSTA_COMO_MORTO_NO_TRACE("Animal já consta como morto no TraceSys", 41),
	STATUS_INFORMADO_ANIMAL_INVALIDO("Status informado para o animal é inválido", 42),
	ANIMAL_NAO_PERTENCE_AO_CRIATORIO("Animal não pertence ao criatório informado", 43),
	DATA_MORTE_DEVE_SER_MAIOR_IGUAL_DATA_IDENTIFICACAO("A Data de Morte deve ser MAIOR ou IGUAL que a data de identificação", 44),
	DATA_MORTE_DEVE_SER_MENOR_IGUAL_DATA_ATUAL("A Data de Morte deve ser MENOR ou IGUAL que a data atual", 45),
	DATA_MORTE_DEVE_SER_MAIOR_IGUAL_DATA_ULTIMA_VISTORIA("A Data de Morte deve ser MAIOR ou IGUAL que a data da última vistoria", 46),
	ERRO_LOCALIZAR_IDENTIFICACAO_ANIMAL("Erro ao localizar Identificação do animal", 47),
	ANIMAL_TEM_OCORRENCIA_NAO_ENVIADA_SISBOV("Animal tem uma ocorrência não enviada para o SISBOV", 48),
	ERRO_TENTAR_INSERIR_OCORRENCIA("Erro ao tentar inserir a Ocorrência", 49),
	ERRO_LOCALIZAR_LOTE_ANIMAL("Erro ao localizar o Lote do Animal", 50),
	ERRO_TRATAR_PESO_ESTIMADO_ANIMAL_PROPRIEDADE_ORIGEM("Erro ao tratar o peso estimado do Animal na propriedade de origem", 51),
	ERRO_GRAVAR_HISTORIO_ANIMAL_LOTE("Erro ao gravar o histórico do Animal no Lote", 52),
	ERRO_TENTAR_EXCLUIR_ANIMAL_LOTE("Erro ao tentar excluir o animal do Lote", 53),
	ERRO_TENTAR_ALTEARAR_STATUS_ANIMAL("Erro ao tentar alterar o status do Animal", 54),
	ERRO_TENTAR_CONSULTAR_PERMANECIA_ANIMAL("Erro ao tentar consultar a Permanência do Animal", 55),
	ERRO_TENTAR_INSERIR_OCORRENCIA_MORTE_ANIMAL("Erro ao tentar inserir Ocorrência de Morte do Animal", 56),
	ERRO_CADASTRAR_ABATE_ANIMAL("Erro ao cadastrar o abate do Animal", 57),
	ERRO_EXCLUIR_VINCULO_RFID_ANIMAL("Erro ao excluir vínculo RFID do Animal", 58),
	ERRO_TENTAR_SALVAR_HISTORICO_PERMANENCIA_ANIMAL("Erro ao tentar salvar o histórico da Permanência do Animal", 59),
	ERRO_TENTAR_EXCLUIR_PERMANENCIA_ANIMAL("Erro ao tentar excluir a Permanência do Animal", 60),
	ERRO_INCLUSAO_TRANSF_INTERLOTE("Não foi possível concluir a Transferência Interlote da mãe.", 61),
	NENHUM_ANIMAL_INFORMADO("Nenhum animal informado.", 62),
	USUARIO_SENHA_INVALIDOS("Usuário e/ou senha inválidos", 63),
	EMAIL_NAO_ENVIADO("E-mail não enviado à certificadora.", 64),
	ERRO_INCLUSAO_DEFEITOS_ESCORES("Erro ao inserir Defeitos de Escores e Medidas para o Animal.", 65),
	ERRO_INCLUSAO_ESCORES_MEDIDAS("Erro ao inserir o registro de Escores e Medidas para o Animal.", 66),
	ERRO_INCLUSAO_LOTE_MANEJO("Erro ao inserir o Lote de Manejo para o Animal.", 67),
	ANIMAL_NAO_ENCONTRADO("Animal não encontrado.", 68),
	CRIATORIO_NAO_ENCONTRADO("Criatório informado não foi encontrado.", 69),
	ERRO_INCLUSAO_HISTORICO_MAE("Erro ao inserir o registro de Histórico de Mãe para o Animal.", 70),
	ERRO_ALTERACAO_MAE("Erro ao alterar a Mãe do Animal.", 71),
	/**
	 * The codes jump from 71 to 99, so codes 72 to 98 match no constant and getErroTrace returns
	 * null for them.
	 */
	ERRO_NAO_TRATADO("Erro Não Tratado", 99);

	/**
	 * The message shown to the user, set once by the constructor.
	 */
	private String erro;
	/**
	 * Stored boxed, so getErroTrace compares codes with equals, which checks the numeric value
	 * rather than object identity.
	 */
	private Integer codigo;

	/**
	 * The int code is autoboxed into the Integer field.
	 */
	ErroTrace(String erro, int codigo) {
		this.erro = erro;
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getErro() {
		return erro;
	}

	/**
	 * Scans values() in declaration order and returns the constant whose code equals the argument;
	 * for example 13 gives MANEJO_JA_EXISTE and 99 gives ERRO_NAO_TRATADO.
	 */
	public static ErroTrace getErroTrace(Integer erro) {
		for (ErroTrace erroTrace : ErroTrace.values()) {
			// Calling equals on the stored code keeps a null argument from throwing, since
			// equals(null) is false and the loop just runs on.
			if (erroTrace.codigo.equals(erro)) {
				return erroTrace;
			}
		}
		// Reached for null or for any code not listed, such as 72 or 100, so callers must check
		// the result for null before using it.
		return null;
	}
}
