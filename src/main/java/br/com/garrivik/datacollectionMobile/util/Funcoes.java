/*
 * Static helpers shared across the app, holding no mutable state beyond the constants declared
 * here. Date helpers move strings between dd/MM/yyyy and yyyy-MM-dd, compare them, count days and
 * add days. CPF and CNPJ numbers are checked by recomputing their two mod-11 check digits. Android
 * helpers hide the keyboard, test connectivity, create the app's external-storage folder and read
 * the installed version name, which getNomeArquivo puts into backup file names. The remaining
 * methods rebuild service URLs, trim barcodes and numbers, and turn an export result into a
 * message for the user.
 */
package br.com.garrivik.datacollectionMobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import br.com.garrivik.datacollectionMobile.WS.model.ErroWS;
import br.com.garrivik.datacollectionMobile.WS.model.RetornoExportacao;
import br.com.garrivik.datacollectionMobile.enums.ErroTrace;
import br.com.garrivik.datacollectionMobile.layout.DataPersonalizada;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Funcoes {

    public static final String LogTag = "DatacollectionMobile";

    public static final String INSERIR = "insert";
    public static final String ATUALIZAR = "update";
    public static final String DELETAR = "delete";
    public static final String ARQUIVO_WS = "/DCMobile.sfw";

    public static final int TECLADO_TEXTO = 1;
    public static final int TECLADO_NUMERICO = 2;

    public static final String ERRO_WS = "1";
    public static final String SUCESSO_WS = "0";
    public static final String ENVIADO_TS = "2";

    public static final String wsEnviaMobile = "enviaDados/";
    public static final String wsCargarMobile = "cargaMobile/";
    public static final String wsAnimaisVivos = "vivos";
    public static final String wsAnimaisLivres = "livres";
    public static final String wsDestinos = "destinos";
    public static final String wsBackup = "backup/";

    public static final String FLUXO_MELHORAMENTO = "0";
    public static final String FLUXO_ALTERNATIVO_MELHORAMENTO = "1";

    public static final String MELHORAMENTO_GENETICO = "Melhoramento Genético";
    public static final String NASCIMENTO = "Nascimento";
    public static final String MORTE = "Morte";
    public static final String CONTAGEM = "Contagem de Lote";
    public static final String ANOTACAO = "Anotação Geral";

    /**
     * Upper-cases the name before lookup, so a cursor whose columns are named in lower case
     * returns -1 from getColumnIndex. If the lookup throws, for example on a null name, the
     * exception is logged and 0 is returned, which is a valid column index.
     */
    public int indexColuna(Cursor c, String NomeColuna) {
        int Indice = 0;
        try {
            Indice = c.getColumnIndex(NomeColuna.toUpperCase());
        } catch (Exception e) {
            Log.i(LogTag, "Erro ao indeColuna " + e.getMessage());
        }
        return Indice;
    }

    /**
     * Formats the current time in the device's default time zone and locale using the given
     * pattern, e.g. "dd/MM/yyyy" gives "05/03/2021".
     */
    public static String getData(String formato) {
        SimpleDateFormat sdf = new SimpleDateFormat(formato);
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Null or empty input returns null instead of throwing. For example, "05/03/2021" becomes
     * "2021-03-05"; a string that does not match the pattern makes parse throw
     * java.text.ParseException.
     */
    public static String formataData(String data) throws ParseException {
        String RetornoData = null;
        if (data != null && !data.equals("")) {
            try {
                // Converte de dd/MM/yyyy para yyyy-MM-dd
                Date Dat1 = new SimpleDateFormat("dd/MM/yyyy").parse(data);

                RetornoData = new SimpleDateFormat("yyyy-MM-dd").format(Dat1);
            } catch (android.net.ParseException e) {
                throw e;
            }
        }

        return RetornoData;
    }

    /**
     * Returns the absolute difference of the two dates in days, e.g. "10/01/2021" and "05/01/2021"
     * give 5. An unparseable input returns -1.
     */
    public static int calculaDiferencaEntreDatas(String date1,
                                                 String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        // Stays -1 when either parse throws, which is how callers tell a bad input from a real
        // difference.
        long dayCount = -1;

        try {
            {
                c1.setTime(sdf.parse(date1));
                c2.setTime(sdf.parse(date2));
                // Dividing by the milliseconds in a day and rounding, rather than truncating,
                // absorbs a one-hour daylight-saving shift: 23 or 25 hours between two midnights
                // still counts as 1 day.
                dayCount = Math.round((c1.getTimeInMillis() - c2.getTimeInMillis()) / 86400000.0);
                if (dayCount < 0)
                    dayCount *= -1;
            }
        } catch (Exception e) {
        }
        return (int) dayCount;
    }

    /**
     * Returns 1 when date1 is later, 2 when it is earlier, 0 when equal and -1 when either string
     * fails to parse. SimpleDateFormat is lenient by default, so "32/01/2021" parses as 01/02/2021
     * rather than failing.
     */
    public static int comparaData(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        int Dif;
        Date c1;
        try {
            c1 = sdf.parse(date1);
            Date c2 = sdf.parse(date2);
            if (c1.after(c2)) {
                Dif = 1;//Date1 maior que Date2
            } else {
                if (c1.before(c2)) {
                    Dif = 2;//Date1 menor que Date2
                } else {
                    if (c1.equals(c2)) {
                        Dif = 0;//Date2 igual a Date1
                    } else {
                        Dif = -1;//Execption
                    }
                }
            }
        } catch (Exception e) {
            Dif = -1;
        }
        return Dif;
    }

    /**
     * Gives the same codes as comparaData: 1 later, 2 earlier, 0 equal, -1 unparseable.
     */
    public static int comparaDatas(String date1, String date2) {


        java.text.DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        int Dif;

        try {

            Date startDate = df.parse(date1);
            Date endDate = df.parse(date2);

            if (startDate.after(endDate)) {
                Dif = 1;//Date1 maior que Date2
            } else {
                if (startDate.before(endDate)) {
                    Dif = 2;//Date1 menor que Date2
                } else {
                    if (startDate.equals(endDate)) {
                        Dif = 0;//Date2 igual a Date1
                    } else {
                        Dif = -1;//Execption
                    }
                }
            }

        } catch (Exception e) {
            Dif = -1;
        }
        return Dif;

    }

    /**
     * Reverse of formataData: "2021-03-05" becomes "05/03/2021". Null or empty input returns null.
     */
    public static String formataDataBr(String data) throws ParseException {
        String RetornoData = null;
        if (data != null && !data.equals("")) {
            try {
                // Converte de yyyy-MM-dd para dd/MM/yyyy
                Date Dat1 = new SimpleDateFormat("yyyy-MM-dd").parse(data);

                RetornoData = new SimpleDateFormat("dd/MM/yyyy").format(Dat1);
            } catch (android.net.ParseException e) {
                throw e;
            }
        }

        return RetornoData;
    }

    /**
     * CPF is tried first and CNPJ only when the CPF check fails, so an input passes if either
     * check-digit rule holds.
     */
    public static boolean validaCpfCnpj(String cpfcnpj) {

        boolean CPF = false;
        boolean CNPJ = false;

        Log.i(Funcoes.LogTag, "cnpj/cpf : " + cpfcnpj);

        CNPJ = false;
        CPF = validacaoCPF(cpfcnpj);
        if (!CPF) {
            CNPJ = validaCnpj(cpfcnpj);
        }


        if (CPF || CNPJ) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Dots, slashes and dashes are first turned into spaces and then removed, so both masked and
     * bare numbers are accepted. The first 12 digits are kept and the two check digits are
     * recomputed and appended; the result must equal the whole cleaned number.
     */
    private static boolean validaCnpj(String numerocnpj) {

        String auxnumcnpj = numerocnpj.substring(0, 1);

        if ((auxnumcnpj == "") || (auxnumcnpj == null)) {
            return false;
        } else {
            try {
                String cpfAux = numerocnpj.replace('.', ' ');
                auxnumcnpj = "";
                auxnumcnpj = cpfAux.replace('/', ' ');
                cpfAux = auxnumcnpj; //auxiliar
                auxnumcnpj = cpfAux.replace('-', ' ');
                cpfAux = auxnumcnpj; //auxiliar
                auxnumcnpj = cpfAux.replaceAll(" ", "");

                numerocnpj = auxnumcnpj;

                // Taken before the length test, so an input shorter than 12 characters throws here
                // and the catch below returns false.
                auxnumcnpj = numerocnpj.substring(0, 12);  // pegando os 12 primeiros digitos, sem a mascara
                int tamanhocnpj = numerocnpj.length();
                int PrimeiroDigto = 0;

                if (tamanhocnpj != 14) {
                    return false;
                }

                char[] arraycnpj = numerocnpj.toCharArray();
                int i = 0;
                int somacnpj = 0;
                int laco = 0;

                // First check digit uses weights 5,4,3,2 on digits 0-3, then 9 down to 2 on digits
                // 4-11. A character outside '0'-'9' adds nothing to the sum.
                for (i = 0; i < 4; i++) {
                    laco = i + 1;
                    if (((arraycnpj[i] - 48) >= 0) && ((arraycnpj[i] - 48) <= 9)) {
                        somacnpj = somacnpj + ((arraycnpj[i] - 48) * (6 - laco));
                    }
                }

                for (i = 0; i < 8; i++) {
                    laco = i + 1;
                    if (((arraycnpj[i + 4] - 48) >= 0) && ((arraycnpj[i + 4] - 48) <= 9)) {
                        somacnpj = somacnpj + ((arraycnpj[i + 4] - 48) * (10 - laco));
                    }
                }

                // A result of 10 or 11, meaning a remainder of 1 or 0, becomes digit 0. For
                // 11222333000181 the sum is 102, 102 % 11 = 3, so the digit is 8.
                PrimeiroDigto = 11 - (somacnpj % 11);

                if ((PrimeiroDigto != 10) && (PrimeiroDigto != 11)) {
                    auxnumcnpj = auxnumcnpj + Integer.toString((PrimeiroDigto));
                } else {
                    auxnumcnpj = auxnumcnpj + "0";
                }

                somacnpj = 0;
                laco = 0;

                // Second check digit uses weights 6,5,4,3,2 on digits 0-4, then 9 down to 2 on
                // digits 5-12, so the first check digit is included. For 11222333000181 the sum is
                // 120, the remainder 10, and the digit 1.
                for (i = 0; i < 5; i++) {
                    laco = i + 1;
                    if (((arraycnpj[i] - 48) >= 0) && ((arraycnpj[i] - 48) <= 9)) {
                        somacnpj = somacnpj + ((arraycnpj[i] - 48) * (7 - (laco)));
                    }
                }

                for (i = 0; i < 8; i++) {
                    laco = i + 1;
                    if (((arraycnpj[i + 5] - 48) >= 0) && ((arraycnpj[i + 5] - 48) <= 9)) {
                        somacnpj = somacnpj + ((arraycnpj[i + 5] - 48) * (10 - (laco)));
                    }
                }

                PrimeiroDigto = 11 - (somacnpj % 11);

                if ((PrimeiroDigto != 10) && (PrimeiroDigto != 11)) {
                    auxnumcnpj = auxnumcnpj + Integer.toString((PrimeiroDigto));
                } else {
                    auxnumcnpj = auxnumcnpj + "0";
                }

                if (auxnumcnpj.equals(numerocnpj)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception erro) {
                System.err.println("Erro !" + erro);
                return false;
            }
        }
    }

    /**
     * Expects digits only: a mask character such as '.' makes Integer.valueOf throw
     * NumberFormatException, which is not caught here. The last two characters are the check
     * digits and every character before them is weighted. For 11144477735, d1 = 162 and 162 % 11 =
     * 8, giving digit 3. Then d2 = 198 + 2*3 = 204 and 204 % 11 = 6, giving digit 5, so "35"
     * matches.
     */
    private static boolean validacaoCPF(String cpf) {

        int d1, d2;
        int digito1, digito2, resto;
        int digitoCPF;
        String nDigResult;

        d1 = d2 = 0;
        digito1 = digito2 = resto = 0;


        // Stops two characters before the end, so only the body digits are summed. For an 11-digit
        // CPF, d1 uses weights 10 down to 2 and d2 uses weights 11 down to 3.
        for (int nCount = 1; nCount < cpf.length() - 1; nCount++) {
            digitoCPF = Integer.valueOf(cpf.substring(nCount - 1, nCount)).intValue();

            //multiplique a ultima casa por 2 a seguinte por 3 a seguinte por 4 e assim por diante.
            d1 = d1 + (11 - nCount) * digitoCPF;

            // para o segundo digito repita o procedimento incluindo o primeiro digito calculado no passo anterior.
            d2 = d2 + (12 - nCount) * digitoCPF;
        }

        // Primeiro resto da divisao por 11.
        resto = (d1 % 11);

        // Se o resultado for 0 ou 1 o digito sera 0 caso contrario o digito sera 11 menos o resultado anterior.
        if (resto < 2) {
            digito1 = 0;
        } else {
            digito1 = 11 - resto;
        }

        // The second digit weights the first computed check digit by 2, the lowest weight in its
        // sequence.
        d2 += 2 * digito1;

        // Segundo resto da divisao por 11.
        resto = (d2 % 11);

        // Se o resultado for 0 ou 1 o digito sera 0 caso contrario o digito sera 11 menos o resultado anterior.
        if (resto < 2) {
            digito2 = 0;
        } else {
            digito2 = 11 - resto;
        }
        // Digito verificador do CPF que esta sendo validado.
        String nDigVerific = cpf.substring(cpf.length() - 2, cpf.length());

        // Concatenando o primeiro resto com o segundo.
        nDigResult = String.valueOf(digito1) + String.valueOf(digito2);

        // comparar o digito verificador do cpf com o primeiro resto + o segundo resto.
        return nDigVerific.equals(nDigResult);
    }

    /**
     * Uses the field's window token, so the field must be attached to a window for the keyboard to
     * be hidden.
     */
    public static void FecharTeclado(EditText texto, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(texto.getWindowToken(), 0);
    }

    /**
     * Metodo para verificar se o sistema tem conexao
     */
    public static boolean Conectado(Context oContex) {

        // When both network types are missing, the null from getNetworkInfo throws inside this try
        // and the method returns false.
        try {
            boolean oResultado = false;
            ConnectivityManager cm =
                    (ConnectivityManager) oContex.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo returns null for a network type the device lacks, such as mobile data
            // on a Wi-Fi-only tablet: Wi-Fi is then checked.
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                oResultado = true;
                Log.d(LogTag, "Status de conexão 3G: " + cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected());
            } else {
                if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                    oResultado = true;
                    Log.d(LogTag, "Status de conexão Wifi: " + cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected());
                } else {
                    oResultado = false;
                    Log.e(LogTag, "Status de conexão Wifi: " + cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected());
                    Log.e(LogTag, "Status de conexão 3G: " + cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected());
                }
            }

            return oResultado;
        } catch (Exception e) {
            Log.e(Funcoes.LogTag, e.getMessage());
            return false;
        }
    }

    /**
     * mkdir returns false when the folder already exists or cannot be created. The path is
     * returned either way, and the folder is not created when its parent is missing.
     */
    public static final String getCaminho() {
        File oArquivo = new File(Environment.getExternalStorageDirectory() + "//DatacollectionMobile");
        oArquivo.mkdir();

        return oArquivo.toString();
    }

    /**
     * The boolean result of delete is not checked, so a file that is already absent is not treated
     * as an error.
     */
    public static final void apagarArquivoWS() {
        try {
            File oArquivo = new File(getCaminho() + ARQUIVO_WS);
            oArquivo.delete();

            Log.i(LogTag, "Arquivo deletado com sucesso" + oArquivo.toString());
        } catch (Exception e) {
            Log.i(Funcoes.LogTag, "Arquivo ERRO " + e.getMessage());
        }
    }

    public static final String URL_Arquivo(String URL) {
        // Drops the first 24 characters of the given URL and appends the rest to a fixed base, so
        // the input must be at least 24 characters long or substring throws.
        String caminho = "https://secure.coleta.example/" + URL.substring(24);
        Log.i(LogTag, "URL: " + caminho);

        return caminho;

    }

    public static final String URL_Backup(String URL) {
        String caminho = "https://secure.coleta.example/" + URL.split("/")[3];

        Log.i(LogTag, "URL: " + caminho);

        return caminho;

    }

    public static final String getVersao(Context context) {

        String versao = "";

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versao = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Used when the package cannot be found, so getNomeArquivo still gets a version
            // suffix.
            versao = "000";
        }
        return versao;
    }

    public static String getNomeArquivo(Context context) {
        String versao = getVersao(context).replace(".", "");

        DataPersonalizada data = new DataPersonalizada();

        // The day, month, year, hour, minute and second values are concatenated with no separators
        // or padding added here.
        String dataStr = String.valueOf(data.getmDay()) + String.valueOf(data.getmMonth()) + String.valueOf(data.getmYear());
        String hora = String.valueOf(data.getmHora()) + String.valueOf(data.getmMinuto()) + String.valueOf(data.getmSegundo());

        // The version, with its dots removed, follows ".db": version "1.2.3" gives a name ending
        // in ".db123".
        String nomeBanco = "Backup_" + dataStr + "_" + hora + ".db" + versao;

        Log.i(LogTag, "Backup : " + nomeBanco);
        return nomeBanco;
    }

    /**
     * Returns salva unchanged when value is 0. A whole number loses its ".0" (3.0 gives "3"), and
     * a fraction keeps float text (2.5 gives "2.5").
     */
    public static String truncate(float value, String salva) {
        int mes = (int) value;
        Log.d(LogTag, " Mes Truncado : " + mes);
        if (value != 0) {
            if (value - mes != 0) {
                salva = String.valueOf(value);
            } else {
                salva = String.valueOf(mes);
            }
        }
        return salva;
    }

    /**
     * Math.round rounds halves up: 2.5 gives "3" and -2.5 gives "-2".
     */
    public static String truncate(float value) {
        int mes = Math.round(value);

        return String.valueOf(mes);

    }

    public static String somarDiaParaData(String data, int dias) {

        try {
            // Converts yyyy-MM-dd input to dd/MM/yyyy. Input already in dd/MM/yyyy fails to parse,
            // the exception is swallowed, and the string is kept as it was.
            data = formataDataBr(data);
        } catch (Exception e) {
        }

        String dataRetorno;

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

        Calendar c = Calendar.getInstance();
        // Reads fixed positions of a dd/MM/yyyy string; 1 is subtracted from the month because
        // Calendar months start at 0. The time of day stays at the current time, which the output
        // format drops.
        c.set(Integer.parseInt(data.substring(6, 10)), Integer.parseInt(data.substring(3, 5)) - 1, Integer.parseInt(data.substring(0, 2)));

        // Adding to DAY_OF_MONTH carries into month and year: 27/02/2021 plus 3 days gives
        // 02/03/2021.
        c.add(Calendar.DAY_OF_MONTH, dias);
        dataRetorno = df.format(c.getTime());
        return dataRetorno;
    }

    /**
     * Removes at most one leading zero: "00123" becomes "0123". Empty or null input throws inside
     * the try and yields "".
     */
    public static String retirarZeroCodBarra(String cod) {
        String retorno = cod;

        try {
            if (cod.substring(0, 1).equals("0")) {
                retorno = cod.substring(1, cod.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
            retorno = "";
        }

        return retorno;
    }

    /**
     * Starts with a success or failure line, then adds an "Avisos:" block only when the result
     * carries errors. For each error, a non-empty detail is shown with a SISBOV label, followed by
     * the text ErroTrace gives for the error's id.
     */
    public static String mensagemExportacao(RetornoExportacao oRet) {
        StringBuilder oBuffer = new StringBuilder();

        if (oRet.isSucesso()) {
            oBuffer.append("Operação realizada com sucesso!");
        } else {
            oBuffer.append("Operação não realizada!");
        }

        oBuffer.append("\n");
        if (oRet.getListaErros().size() > 0) {
            oBuffer.append("Avisos:");
            oBuffer.append("\n");
            for (ErroWS aux : oRet.getListaErros()) {
                if (!aux.getDetalhe().equals("")) {
                    oBuffer.append("SISBOV : " + aux.getDetalhe());
                }
                oBuffer.append("\n");
                // The id is parsed with Integer.valueOf, so a non-numeric id throws
                // NumberFormatException out of this method.
                oBuffer.append(ErroTrace.getErroTrace(Integer.valueOf(aux.getIdErro())).getErro());
                oBuffer.append("\n");
            }
        }
        return oBuffer.toString();
    }
}
