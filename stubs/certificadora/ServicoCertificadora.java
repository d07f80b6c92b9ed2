/*
 * Stand-in for the certifier's web service and its file host, which can't be had here (see
 * WS/WsImportacao, WS/WsExportacao, util/Funcoes.URL_Arquivo). One HTTPS server answers:
 *   GET  {base}cargaMobile/criaArquivo?username=&senha=&id_criatorio=<ids,>&cnpj_cpf=
 *        builds a ZIP with one ISO-8859-15 "|##|" text file per farm asked (record types 0 header,
 *        1 farm, 2 pasture/lot, 3 live animal, 4 free number, as importar/ImportarDados reads them)
 *        and answers "<size KB>|##|<file reference>", or "-1|##|<message>";
 *   GET  /cargas/<name>  the file host: the reference less its first 24 characters;
 *   GET  {base}cargaMobile/delArquivo?username=&senha=&nome_arquivo=   deletes the file;
 *   POST {base}enviaDados/enviaNascimento | enviaDesvinculo | enviaMorte | enviaEscoresMedidas
 *        ?username=&senha= with a JSON array: checks each record against the store, applies the
 *        good ones and answers {idOperacao, status "S"|"N", listaErros [{idErro, detalhe}]} with
 *        the codes of enums/ErroTrace; status "S" when at least one record was applied.
 * The store (users, farms, pastures/lots, animals and free numbers) is read from a data file, one
 * record a line: "kind;key=value;key=value..." with kind usuario, criatorio, pasto, animal or livre
 * and the keys of the CRIATORIO, PASTO and ANIMAL arrays below (blank lines and # comments skipped).
 *
 * Run: java -cp target/classes:<gson jar> certificadora.ServicoCertificadora dados.txt [port]
 * (port 443 by default); the key comes from -Dcertificadora.keystore (PKCS12, password
 * -Dcertificadora.senha), by default target/certificadora/servidor.p12 made by the build.
 */
package certificadora;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServicoCertificadora {

    /** Fields of each record type by position in the file; numeric ones default to "0". */
    static final String[] CRIATORIO = {"", "id", "nome", "produtor", "cnpj_cpf", "cod_bnd", "nirf_incra",
            "propriedade", "ie", "municipio", "estado", "eras", "produtores", "validade", "tipo_importacao"};
    static final String[] PASTO = {"", "id", "lote", "nome_lote", "nome", "criatorio"};
    static final String[] ANIMAL = {"", "sisbov", "rfid", "manejo", "sexo", "nascimento", "identificacao",
            "inclusao_trace", "inclusao_bnd", "atualizacao", "movimentacao", "status", "status_codigo",
            "prop_nascimento", "prop_identificacao", "ultima_pesagem", "peso", "observacao", "prop_origem",
            "latitude", "longitude", "mae", "pai", "raca", "criatorio", "pasto", "codigo_proprio"};
    static final Set<String> NUMERICOS = new HashSet<>(List.of("cod_bnd", "lote", "criatorio", "raca", "pasto", "peso"));
    /** The server's folder of loads: 24 characters that Funcoes.URL_Arquivo drops. */
    static final String RAIZ = "/srv/certificadora/site/";
    static final Charset ISO = Charset.forName("ISO-8859-15");

    // codes of enums/ErroTrace
    static final int ANIMAL_JA_INCLUIDO = 2, SISBOV_DE_OUTRO_CRIATORIO = 4, CODIGO_NAO_EXISTE = 8,
            SEXO_INVALIDO = 12, PAI_NAO_MACHO = 17, PAI_INVALIDO = 19, MAE_NAO_FEMEA = 20, MAE_INVALIDA = 22,
            CAUSA_MORTE_INVALIDA = 40, JA_MORTO = 41, NAO_PERTENCE_CRIATORIO = 43, MORTE_FUTURA = 45,
            NENHUM_ANIMAL = 62, USUARIO_SENHA_INVALIDOS = 63, ANIMAL_NAO_ENCONTRADO = 68,
            CRIATORIO_NAO_ENCONTRADO = 69;

    final Map<String, String> usuarios = new HashMap<>();
    final Map<String, Map<String, String>> criatorios = new LinkedHashMap<>();
    final List<Map<String, String>> pastos = new ArrayList<>();
    /** Live animals and free numbers by SISBOV code; a free number has kind "livre". */
    final Map<String, Map<String, String>> animais = new LinkedHashMap<>();
    final Set<String> escores = new HashSet<>();
    final Map<String, byte[]> arquivos = new HashMap<>();
    private int operacao = 0, carga = 0;
    private HttpsServer servidor;

    public static void main(String[] args) throws Exception {
        ServicoCertificadora servico = new ServicoCertificadora(args[0]);
        servico.iniciar(args.length > 1 ? Integer.parseInt(args[1]) : 443);
        System.out.println("Certificadora em https://localhost:" + servico.porta() + "/ com " + servico.animais.size() + " animais");
    }

    public ServicoCertificadora(String arquivoDados) throws IOException {
        for (String linha : Files.readAllLines(Paths.get(arquivoDados), StandardCharsets.UTF_8)) {
            if (linha.trim().isEmpty() || linha.startsWith("#")) continue;
            String[] partes = linha.split(";");
            Map<String, String> registro = new HashMap<>();
            registro.put("tipo", partes[0].trim());
            for (int i = 1; i < partes.length; i++) {
                int igual = partes[i].indexOf('=');
                registro.put(partes[i].substring(0, igual).trim(), partes[i].substring(igual + 1).trim());
            }
            switch (registro.get("tipo")) {
                case "usuario": usuarios.put(registro.get("nome"), registro.get("senha")); break;
                case "criatorio": criatorios.put(registro.get("id"), registro); break;
                case "pasto": pastos.add(registro); break;
                case "animal": case "livre": animais.put(registro.get("sisbov"), registro); break;
                default: throw new IOException("Registro desconhecido: " + linha);
            }
        }
    }

    public void iniciar(int porta) throws Exception {
        KeyStore chaves = KeyStore.getInstance("PKCS12");
        char[] senha = System.getProperty("certificadora.senha", "certificadora").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("certificadora.keystore", "target/certificadora/servidor.p12"))) {
            chaves.load(in, senha);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(chaves, senha);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        servidor = HttpsServer.create(new InetSocketAddress(porta), 0);
        servidor.setHttpsConfigurator(new HttpsConfigurator(tls));
        servidor.createContext("/", this::atender);
        servidor.start();
    }

    public int porta() {
        return servidor.getAddress().getPort();
    }

    public void parar() {
        servidor.stop(0);
    }

    /** The store's record of an animal or free number, or null. */
    public synchronized Map<String, String> animal(String sisbov) {
        return animais.get(sisbov);
    }

    public synchronized Set<String> arquivos() {
        return new HashSet<>(arquivos.keySet());
    }

    private synchronized void atender(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        Map<String, String> p = parametros(troca.getRequestURI().getRawQuery());
        int status = 200;
        byte[] resposta;
        try {
            if (caminho.startsWith("/cargas/")) {
                resposta = arquivos.get(caminho.substring("/cargas/".length()));
                if (resposta == null) { status = 404; resposta = new byte[0]; }
            } else if (caminho.endsWith("/cargaMobile/criaArquivo")) {
                resposta = criaArquivo(p).getBytes(StandardCharsets.UTF_8);
            } else if (caminho.endsWith("/cargaMobile/delArquivo")) {
                resposta = (!autenticado(p) ? "-1|##|Usuário e/ou senha inválidos"
                        : arquivos.remove(p.get("nome_arquivo")) != null ? "1|##|Arquivo excluído"
                        : "-1|##|Arquivo não encontrado").getBytes(StandardCharsets.UTF_8);
            } else if (caminho.contains("/enviaDados/envia")) {
                String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                resposta = enviaDados(caminho.substring(caminho.lastIndexOf('/') + 1), p, JsonParser.parseString(corpo).getAsJsonArray())
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                resposta = new byte[0];
            }
        } catch (RuntimeException e) {
            // unreadable JSON or parameters
            status = 400;
            resposta = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        troca.sendResponseHeaders(status, resposta.length == 0 ? -1 : resposta.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(resposta);
        }
    }

    private static Map<String, String> parametros(String query) {
        Map<String, String> p = new HashMap<>();
        if (query != null) {
            for (String par : query.split("&")) {
                int igual = par.indexOf('=');
                if (igual > 0) p.put(par.substring(0, igual), URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private boolean autenticado(Map<String, String> p) {
        String senha = usuarios.get(p.get("username"));
        return senha != null && senha.equals(p.get("senha"));
    }

    private String criaArquivo(Map<String, String> p) throws IOException {
        if (!autenticado(p)) return "-1|##|Usuário e/ou senha inválidos";
        String ids = p.getOrDefault("id_criatorio", "");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String id : ids.split(",")) {
                Map<String, String> criatorio = criatorios.get(id.trim());
                if (criatorio == null) return "-1|##|Criatório " + id + " não foi encontrado.";
                StringBuilder corpo = new StringBuilder(linha("1", CRIATORIO, criatorio));
                for (Map<String, String> pasto : pastos) {
                    if (id.equals(pasto.get("criatorio"))) corpo.append(linha("2", PASTO, pasto));
                }
                int total = 0;
                for (Map<String, String> animal : animais.values()) {
                    if (id.equals(animal.get("criatorio"))) {
                        corpo.append(linha(animal.get("tipo").equals("animal") ? "3" : "4", ANIMAL, animal));
                        total++;
                    }
                }
                String cabecalho = String.join("|##|", "0", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                        p.get("username"), id, String.valueOf(total)) + "\r\n";
                out.putNextEntry(new ZipEntry("criatorio_" + id + ".txt"));
                out.write((cabecalho + corpo).getBytes(ISO));
                out.closeEntry();
            }
        }
        // the app asks to delete the name cut after its last "a" (WsImportacao.delArquivo)
        String nome = "mobile_" + (++carga) + "_carga";
        arquivos.put(nome, zip.toByteArray());
        return ((zip.size() + 1023) / 1024) + "|##|" + RAIZ + "cargas/" + nome;
    }

    private static String linha(String tipo, String[] campos, Map<String, String> registro) {
        String[] valores = new String[campos.length];
        valores[0] = tipo;
        for (int i = 1; i < campos.length; i++) {
            String valor = registro.getOrDefault(campos[i], NUMERICOS.contains(campos[i]) ? "0" : "");
            // weights go in hundredths of a kilo
            valores[i] = campos[i].equals("peso") ? String.valueOf(Math.round(Double.parseDouble(valor) * 100)) : valor;
        }
        return String.join("|##|", valores) + "\r\n";
    }

    private String enviaDados(String servico, Map<String, String> p, JsonArray registros) {
        List<Map<String, Object>> erros = new ArrayList<>();
        int aplicados = 0;
        if (!autenticado(p)) {
            erros.add(erro(USUARIO_SENHA_INVALIDOS, ""));
        } else if (registros.size() == 0) {
            erros.add(erro(NENHUM_ANIMAL, ""));
        }
        for (int i = 0; autenticado(p) && i < registros.size(); i++) {
            JsonObject r = registros.get(i).getAsJsonObject();
            String sisbov = texto(r, "s_codigo_sisbov");
            int codigo = servico.equals("enviaNascimento") ? nascimento(r, sisbov)
                    : servico.equals("enviaDesvinculo") ? desvinculo(r, sisbov)
                    : servico.equals("enviaMorte") ? morte(r, sisbov)
                    : servico.equals("enviaEscoresMedidas") ? escores(r, sisbov) : -1;
            if (codigo == -1) throw new IllegalArgumentException("Serviço desconhecido: " + servico);
            if (codigo == 0) aplicados++;
            else erros.add(erro(codigo, sisbov));
        }
        Map<String, Object> retorno = new LinkedHashMap<>();
        retorno.put("idOperacao", aplicados > 0 ? ++operacao : 0);
        retorno.put("status", aplicados > 0 ? "S" : "N");
        retorno.put("listaErros", erros);
        return new Gson().toJson(retorno);
    }

    private static Map<String, Object> erro(int codigo, String sisbov) {
        Map<String, Object> erro = new LinkedHashMap<>();
        erro.put("idErro", String.valueOf(codigo));
        erro.put("detalhe", sisbov);
        return erro;
    }

    private static String texto(JsonObject r, String campo) {
        JsonElement e = r.get(campo);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** 0 when the farm exists and the animal is a live one of it, else the error code. */
    private int animalDoCriatorio(String sisbov, String criatorio) {
        Map<String, String> animal = animais.get(sisbov);
        if (!criatorios.containsKey(criatorio)) return CRIATORIO_NAO_ENCONTRADO;
        if (animal == null || !animal.get("tipo").equals("animal")) return ANIMAL_NAO_ENCONTRADO;
        return criatorio.equals(animal.get("criatorio")) ? 0 : NAO_PERTENCE_CRIATORIO;
    }

    private int nascimento(JsonObject r, String sisbov) {
        String criatorio = texto(r, "id_criatorio_trace");
        String sexo = texto(r, "s_sexo");
        String mae = texto(r, "s_codigo_sisbov_mae");
        String pai = texto(r, "s_codigo_sisbov_pai");
        Map<String, String> livre = animais.get(sisbov);
        if (!criatorios.containsKey(criatorio)) return CRIATORIO_NAO_ENCONTRADO;
        if (livre == null) return CODIGO_NAO_EXISTE;
        if (!criatorio.equals(livre.get("criatorio"))) return SISBOV_DE_OUTRO_CRIATORIO;
        if (livre.get("tipo").equals("animal")) return ANIMAL_JA_INCLUIDO;
        if (!sexo.equals("M") && !sexo.equals("F")) return SEXO_INVALIDO;
        if (!mae.isEmpty() && animalDoCriatorio(mae, criatorio) != 0) return MAE_INVALIDA;
        if (!mae.isEmpty() && !"F".equals(animais.get(mae).get("sexo"))) return MAE_NAO_FEMEA;
        if (!pai.isEmpty() && animalDoCriatorio(pai, criatorio) != 0) return PAI_INVALIDO;
        if (!pai.isEmpty() && !"M".equals(animais.get(pai).get("sexo"))) return PAI_NAO_MACHO;
        livre.put("tipo", "animal");
        livre.put("status", "VI");
        livre.put("status_codigo", "ATI");
        livre.put("sexo", sexo);
        livre.put("mae", mae);
        livre.put("pai", pai);
        livre.put("nascimento", texto(r, "d_nascimento"));
        livre.put("identificacao", texto(r, "d_identificacao"));
        livre.put("ultima_pesagem", texto(r, "d_coleta"));
        livre.put("peso", String.valueOf(r.get("n_peso").getAsDouble()));
        livre.put("raca", texto(r, "id_raca"));
        livre.put("pasto", texto(r, "id_pasto_lote"));
        livre.put("rfid", texto(r, "s_codigo_rfid"));
        livre.put("codigo_proprio", texto(r, "s_codigo_proprio"));
        livre.put("latitude", texto(r, "s_latitude"));
        livre.put("longitude", texto(r, "s_longitude"));
        return 0;
    }

    private int desvinculo(JsonObject r, String sisbov) {
        Map<String, String> bezerro = animais.get(sisbov);
        if (bezerro == null || !bezerro.get("tipo").equals("animal")) return ANIMAL_NAO_ENCONTRADO;
        String mae = bezerro.getOrDefault("mae", "");
        if (!mae.isEmpty() && !mae.equals(texto(r, "s_codigo_sisbov_mae"))) return MAE_INVALIDA;
        bezerro.put("mae", "");
        return 0;
    }

    private int morte(JsonObject r, String sisbov) {
        int codigo = animalDoCriatorio(sisbov, texto(r, "id_criatorio_trace"));
        String data = texto(r, "d_morte_animal");
        if (codigo != 0) return codigo;
        if ("MO".equals(animais.get(sisbov).get("status"))) return JA_MORTO;
        if (r.get("id_causa_morte").getAsLong() <= 0) return CAUSA_MORTE_INVALIDA;
        if (data.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) > 0) return MORTE_FUTURA;
        animais.get(sisbov).put("status", "MO");
        return 0;
    }

    private int escores(JsonObject r, String sisbov) {
        int codigo = animalDoCriatorio(sisbov, texto(r, "id_criatorio_trace"));
        if (codigo != 0) return codigo;
        return escores.add(sisbov + "|" + texto(r, "s_tipo_escores") + "|" + texto(r, "d_coleta")) ? 0 : ANIMAL_JA_INCLUIDO;
    }
}
