/*
 * Stand-in for the desktop program that weighs and measures the animals and pushes each record to
 * the phone (service/ConexaoDatacollectionService, port 5050, talking through socket/SocketThread):
 * it connects, reads the phone's serialized greeting, sends one MelhoramentoDatacollectionBean as
 * JSON ended by CR (dates dd/MM/yyyy), and waits until the phone has stored it and closed, printing
 * what the phone says (an error when it could not store the record).
 *
 *   java -cp target/classes:<gson jar> desktop.EnviaMelhoramento <phone IP>[:port] [FIELD=value ...]
 *
 * FIELD is a field of MelhoramentoDatacollectionBean (S_CODIGO_SISBOV, S_SEXO, N_PESO, D_COLETA...);
 * with no FIELD=value arguments, FIELD=value lines are read from stdin. Fields not given keep the
 * bean's defaults.
 */
package desktop;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDatacollectionBean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnviaMelhoramento {

    public static void main(String[] args) throws Exception {
        if (args.length == 0)
            throw new IllegalArgumentException("usage: EnviaMelhoramento <phone IP>[:port] [FIELD=value ...]");
        List<String> campos = new ArrayList<String>(Arrays.asList(args).subList(1, args.length));
        if (campos.isEmpty()) {
            BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String linha;
            while ((linha = entrada.readLine()) != null)
                if (!linha.trim().isEmpty())
                    campos.add(linha);
        }
        String registro = registro(campos);

        String[] endereco = args[0].split(":");
        int porta = endereco.length > 1 ? Integer.parseInt(endereco[1]) : 5050;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(endereco[0], porta), 10000);
            socket.setSoTimeout(30000);
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            System.out.println("Phone: " + in.readObject());
            OutputStream out = socket.getOutputStream();
            out.write((registro + "\r").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            System.out.println("Sent: " + registro);
            // the phone closes the connection once the record is stored, or after saying why not
            try {
                while (true)
                    System.out.println("Phone: " + in.readObject());
            } catch (EOFException fim) {
            }
        }
    }

    /** The bean's JSON with the given FIELD=value pairs; numbers stay numbers, the rest is text. */
    static String registro(List<String> campos) {
        JsonObject json = new GsonBuilder().serializeNulls().create()
                .toJsonTree(new MelhoramentoDatacollectionBean()).getAsJsonObject();
        for (String par : campos) {
            int igual = par.indexOf('=');
            if (igual < 0)
                throw new IllegalArgumentException("expected FIELD=value: " + par);
            String nome = par.substring(0, igual).trim();
            String valor = par.substring(igual + 1).trim();
            JsonElement padrao = json.get(nome);
            if (padrao == null)
                throw new IllegalArgumentException("MelhoramentoDatacollectionBean has no field " + nome);
            boolean numero = padrao.isJsonPrimitive() && padrao.getAsJsonPrimitive().isNumber();
            json.add(nome, numero ? new JsonPrimitive(new BigDecimal(valor)) : new JsonPrimitive(valor));
        }
        // the phone reads US-ASCII: anything else goes as a JSON \\u escape
        StringBuilder ascii = new StringBuilder();
        for (char c : json.toString().toCharArray())
            ascii.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        return ascii.toString();
    }
}
