/*
 * Maps HTTP status codes to Portuguese descriptions, with a code-0 constant as the fallback for
 * any status not listed. getErroTrace walks every constant and returns HTTP_000 when nothing
 * matches, so unlike ErroTrace's lookup it never returns null.
 */
package br.com.garrivik.datacollectionMobile.enums;

/**
 * Enum de mensagens de status HTTP
 * 
 */
public enum StatusHTTP {
	/**
	 * The literal 000 is octal but equals 0, so this constant has code 0 and is also what
	 * getErroTrace returns for unknown codes.
	 */
	HTTP_000(000, "Erro desconhecido"),
	HTTP_100(100, "Continuar"),
	HTTP_101(101, "Mundando protocolos"),
	HTTP_122(122, "Pedido-URI muito longo"),
	HTTP_200(200, "OK"),
	HTTP_201(201, "Criado"),
	HTTP_202(202, "Aceito"),
	HTTP_203(203, "não-autorizado (desde HTTP/1.1)"),
	HTTP_204(204, "Nenhum conteúdo"),
	HTTP_205(205, "Reset"),
	HTTP_206(206, "Conteúdo parcial"),
	HTTP_207(207, "Status Multi (WebDAV)"),
	HTTP_300(300, "Mútipla escolha"),
	HTTP_301(301, "Movido"),
	HTTP_302(302, "Encontrado"),
	HTTP_304(304, "Não modificado"),
	HTTP_305(305, "Use Proxy (desde HTTP/1.1)"),
	HTTP_306(306, "Proxy Switch"),
	HTTP_307(307, "Redirecionamento temporário (desde HTTP/1.1)"),
	HTTP_400(400, "Requisição inválida"),
	HTTP_401(401, "Não autorizado"),
	HTTP_402(402, "Pagamento necessário"),
	HTTP_403(403, "Proibido"),
	HTTP_404(404, "Não encotrado"),
	HTTP_405(405, "Método não permitido"),
	HTTP_406(406, "Não Aceitável"),
	HTTP_407(407, "Autenticação de proxy necessária"),
	HTTP_408(408, "Timeout Pedido"),
	HTTP_409(409, "Conflito"),
	HTTP_410(410, "Gone"),
	HTTP_411(411, "Comprimento necessário"),
	HTTP_412(412, "Pré-condição falhou"),
	HTTP_413(413, "Entidade de solicitação muito grande"),
	HTTP_414(414, "Pedido-URI too Long"),
	HTTP_415(415, "Tipo de mídia não suportado"),
	HTTP_416(416, "Solicitada de Faixa Não Satisfatória"),
	HTTP_417(417, "Falha na expectativa"),
	HTTP_422(422, "Entidade improcessável (WebDAV)"),
	HTTP_423(423, "Fechado (WebDAV)"),
	HTTP_424(424, "Falha de Dependência (WebDAV)"),
	HTTP_425(425, "Coleção não ordenada"),
	HTTP_426(426, "Upgrade Obrigatório"),
	HTTP_450(450, "Bloqueados pelo Windows Controles dos Pais"),
	HTTP_499(499, "Cliente Fechou Pedido (utilizado em ERPs/VPSA)"),
	HTTP_500(500, "Erro interno do servidor"),
	HTTP_501(501, "Não implementado"),
	HTTP_502(502, "Bad Gatway"),
	HTTP_503(503, "Serviço indisponível"),
	HTTP_504(504, "Gateway Time-Out"),
	HTTP_505(505, "HTTP Version not supported");
	private String erro;
	private Integer codigo;

	/**
	 * Takes the code before the message, the reverse of the ErroTrace constructor.
	 */
	StatusHTTP(int codigo, String erro) {
		this.erro = erro;
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getErro() {
		return erro;
	}

	public static StatusHTTP getErroTrace(Integer erro) {
		StatusHTTP retorno = null;
		// The loop does not stop at a match, but the codes are unique, so at most one constant is
		// kept.
		for (StatusHTTP erroTrace : StatusHTTP.values()) {
			if (erroTrace.codigo.equals(erro)) {
				retorno = erroTrace;
			}
		}
		// A null argument or an unlisted code such as 418 matches nothing and yields HTTP_000; 404
		// yields HTTP_404.
		return retorno != null ? retorno : HTTP_000;
	}
}
