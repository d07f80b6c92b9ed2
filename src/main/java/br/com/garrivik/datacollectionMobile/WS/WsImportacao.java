/*
 * Fetches data from the server for the device and asks it to build or delete a download file. Most
 * methods send an HTTP GET through TraceHttp.getJson to URLBase plus a cargaMobile path, with
 * usuario and senha URL-encoded in the query, and map the reply with org.json and Gson.
 * getTotalLivre, getAnimalVivoWs1 and getAnimalLivresWs instead post a SOAP request in the shared
 * namespace through WsHttpTransport to URLBase plus "enviaDados/". Error handling differs by
 * method: some return a default or partial result, one stores the error in a bean, and others
 * throw to the caller.
 */
package br.com.garrivik.datacollectionMobile.WS;

import android.content.Context;
import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class WsImportacao
{
    private static final String SOAP_ACTION = "";
    /**
     * XML namespace given to every SoapObject request built below.
     */
    private static final String namespace = "http://webservice.tracesys.garrivik.sistemas.web.sfw";


    public CriatorioTraceBean get_WsCriatorioID(String usuario, String senha, long idCriatorio, String cnpjCpf, String URLBase, Context tela) throws Exception
    {
        CriatorioTraceBean ct = new CriatorioTraceBean();
        String metodo = "cargaMobile/getCriatorios";

        // usuario is replaced by its encoded form, so the log line below shows the encoded name.
        // idCriatorio and cnpjCpf go into the query as they are.
        usuario = URLEncoder.encode(usuario, "UTF-8");
        Log.i("DatacollectionMobile", " MSG : " + usuario);

        String url =  URLBase  + metodo + "?username=" + usuario + "&senha=" + URLEncoder.encode(senha, "UTF-8") + "&id_criatorio=" + idCriatorio + "&cnpj_cpf=" + cnpjCpf;

        // Any exception inside this block is caught and its message stored in the bean's ERRO with
        // the prefix "ERRO: ", so callers must check ERRO to detect a failure.
        try
        {
            TraceHttp http = new TraceHttp();
            String jsonCriatorio = http.getJson(url);

            JSONObject json = new JSONObject(jsonCriatorio);

            Log.d("Processo", "  >> PROCESSANDO CRIATORIO <<");
            Log.i("DatacollectionMobile", " JsonCriatorio : " + json.toString());

            Gson gson = new Gson();
            // getString yields the text of the dadosCriatorioWS member, which Gson maps to the
            // bean. If that member is missing, JSONException goes to the catch, and the returned
            // bean is the empty one created at the top.
            ct = gson.fromJson(json.getString("dadosCriatorioWS"), CriatorioTraceBean.class);

            Log.i("DatacollectionMobile", "Criatorio " + ct.getS_nome_criatorio_trace());
            Log.i("DatacollectionMobile", "ERRO " + ct.getERRO());

        }
        catch(Exception e)
        {
            ct.setERRO("ERRO: " + e.getMessage());
        }

        return ct;
    }

    public List<PastoLoteBean> getPastoLoteWs(String usuario, String senha, long idCriatorio, String cnpjCpf, String URLBase,  Context tela) throws Exception
    {
        String metodo = "cargaMobile/getDestinos";
        List<PastoLoteBean> listaDestino = new ArrayList<PastoLoteBean>();

        usuario = URLEncoder.encode(usuario, "UTF-8");

        String url =   URLBase + metodo + "?username=" + usuario + "&senha=" + URLEncoder.encode(senha, "UTF-8") + "&id_criatorio=" + idCriatorio + "&cnpj_cpf=" + cnpjCpf;
        // Failures of any kind are only logged. The list is returned with whatever destinations
        // were added before the failure, so an empty list can mean either no destinations or an
        // error.
        try
        {
            TraceHttp http = new TraceHttp();
            JSONObject json = new JSONObject(http.getJson(url));

            Log.d("DatacollectionMobile", "  >> PROCESSANDO LOTE <<");

            Log.i("DatacollectionMobile", " JsonCriatorio : " + json.toString());

            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // getAsJsonArray throws IllegalStateException when dadosDestinoWS is not an array, and
            // the catch below absorbs it.
            JsonArray array = parser.parse(json.getString("dadosDestinoWS")).getAsJsonArray();

            for(int i=0; i<array.size(); i++)
            {
                // Each element maps to one PastoLoteBean, kept in the server's order.
                PastoLoteBean pastoLote = gson.fromJson( array.get(i), PastoLoteBean.class);
                listaDestino.add(pastoLote);
            }
        }
        catch (Exception e)
        {
            Log.i("DatacollectionMobile", "ERRO Consulta  Destino : " + e.getMessage());
        }

        return listaDestino;
    }

    public List<AnimalBean> getAnimalWs( String usuario, String senha, Long idCriatorio, String cnpjCpf, String URLBase, int busca, String tipoDado, int quantidade, Context tela) throws Exception
    {
        String metodo = "cargaMobile/getAnimais";
        List<AnimalBean> listaAnimais = new ArrayList<AnimalBean>();

        // Only JSONException is caught. Such an error comes from reading the reply or the
        // dadosAnimaisWS member before the loop, so in that case the list returned is empty. A
        // Gson mapping error, a non-array member or any other failure is thrown to the caller.
        try
        {
            usuario = URLEncoder.encode(usuario, "UTF-8");

            String url = URLBase + metodo + "?username=" + usuario + "&senha=" + URLEncoder.encode(senha, "UTF-8") + "&id_criatorio=" + idCriatorio + "&cnpj_cpf=" + cnpjCpf + "&tipo_dado=" + tipoDado + "&busca=" + busca + "&quantidade=" + quantidade;

            TraceHttp http = new TraceHttp();
            JSONObject json = new JSONObject(http.getJson(url));

            Log.d("DatacollectionMobile", "  >> PROCESSANDO ANIMAIS <<");

            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(json.getString("dadosAnimaisWS")).getAsJsonArray();

            for(int i=0; i<array.size(); i++)
            {

                AnimalBean animal = gson.fromJson( array.get(i), AnimalBean.class);
                listaAnimais.add(animal);

            }

            Log.i("DatacollectionMobile", "Total de Animais  Na Lista : " + listaAnimais.size());
        }
        catch(JSONException e)
        {
            Log.e("DatacollectionMobile", "ERRO Busca GetAnimais : " + e.getMessage() );
        }

        return listaAnimais;
    }

    public int getQuantidade(String usuario, String senha, long idCriatorio, String cnpjCpf, String URLBase, String tipoDado, Context tela) throws Exception
    {
        String metodo = "cargaMobile/getQuantidade";
        usuario = URLEncoder.encode(usuario, "UTF-8");

        String url =    URLBase + metodo + "?username=" + usuario + "&senha=" + URLEncoder.encode(senha, "UTF-8") + "&id_criatorio=" + idCriatorio + "&cnpj_cpf=" + cnpjCpf + "&tipo_dado=" + tipoDado;
        TraceHttp http = new TraceHttp();
        String qtd = http.getJson(url);
        int retorno=0;

        // The reply is plain text, not JSON, and after trimming it must be a decimal integer.
        // Example: " 42\n" gives 42. Anything else, including a null reply, yields 0, so a count
        // of 0 cannot be told apart from a failure. Errors from the request itself happen outside
        // this try.
        try
        {
            retorno = Integer.parseInt(qtd.trim());
        }catch(Exception e){ retorno=0; }

        return retorno;
    }

    public int getTotalLivre(String usuario, String senha, long idCriatorio, String cnpjCpf, String URLBase) throws Exception
    {
        // Definimos nossa operação.
        String metodo = "getQuantidadeAnimais";
        // Builds a getQuantidadeAnimais SOAP request with tipoDado fixed to "livres".
        SoapObject request = new SoapObject(namespace, metodo);
        request.addProperty("usuario",usuario);
        request.addProperty("senha",senha);
        request.addProperty("idCriatorio",idCriatorio);
        request.addProperty("cnpjCpf",cnpjCpf);
        request.addProperty("tipoDado","livres");

        // Agora criamos o nosso envelope para a requisição.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // Adicionamos a requisição ao envelope.
        envelope.setOutputSoapObject(request);

        // The transport logs the envelope with senha masked before it sends the request.
        WsHttpTransport http = new WsHttpTransport(URLBase + "enviaDados/");
        http.call(SOAP_ACTION, envelope);

        SoapObject response = (SoapObject) envelope.bodyIn;
        Log.i("DatacollectionMobile", " XML : " + response + " Total = " + response.getPropertyCount());


        // The count is the first property of the reply body. A non-numeric value throws
        // NumberFormatException to the caller.
        int quantidade = Integer.parseInt(response.getProperty(0).toString());

        Log.i("DatacollectionMobile", "Total Livre : " + quantidade);

        return quantidade;
    }

    public List<AnimalBean> getAnimalVivoWs1( String usuario, String senha, Long idCriatorio, String cnpjCpf, String URLBase, int busca) throws Exception
    {
        String metodo = "getAnimais1";
        SoapObject request = new SoapObject( namespace, metodo );
        request.addProperty("usuario",usuario);
        request.addProperty("senha",senha);
        request.addProperty("idCriatorio",idCriatorio);
        request.addProperty("cnpjCpf",cnpjCpf);
        request.addProperty("tipoDado","vivos");
        request.addProperty("busca",busca);

        // Agora criamos o nosso envelope para a requisição.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // Adicionamos a requisição ao envelope.
        envelope.setOutputSoapObject(request);

        WsHttpTransport http = new WsHttpTransport( URLBase + "enviaDados/" );
        http.call(SOAP_ACTION, envelope);

        List<AnimalBean> lista = new ArrayList<AnimalBean>();
        SoapObject response = (SoapObject) envelope.bodyIn;
        Log.i("DatacollectionMobile", " XML : " + response);
        Log.i("DatacollectionMobile", " Total = " + response.getPropertyCount());

        try
        {
            // The first reply property is read as JSON array text, and each element's fields are
            // only logged. A missing key or malformed text ends the loop in the empty catch, and
            // the method still returns normally.
            JSONArray jsonArray = new JSONArray(response.getProperty(0).toString());
            int i = 0;
            for (i = 0; i < jsonArray.length(); i++)
            {
                JSONObject obj = jsonArray.getJSONObject(i);
                Log.i("DatacollectionMobile", "rfid : " + obj.getString("rfid") );
                Log.i("DatacollectionMobile", "manejo : " + obj.getString("manejo"));
                Log.i("DatacollectionMobile", "data_inclusao_trace :" + obj.getString("data_inclusao_trace"));
                Log.i("DatacollectionMobile", "data_nascimento :" + obj.getString("data_nascimento"));
                Log.i("DatacollectionMobile", "sexo : " + obj.getString("sexo"));
                Log.i("DatacollectionMobile", "codigo_sisbov : " + obj.getString("codigo_sisbov"));
            }
        }
        catch(Exception e)
        {}

        return lista;
    }

    public List<AnimalBean> getAnimalLivresWs( String usuario, String senha, long idCriatorio, String cnpjCpf, String URLBase, int busca) throws Exception
    {
        String metodo = "getAnimais";
        SoapObject request = new SoapObject( namespace, metodo );
        request.addProperty("usuario",usuario);
        request.addProperty("senha",senha);
        request.addProperty("idCriatorio",idCriatorio);
        request.addProperty("cnpjCpf",cnpjCpf);
        request.addProperty("tipoDado","livres");
        request.addProperty("busca",busca);

        // Agora criamos o nosso envelope para a requisição.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // Adicionamos a requisição ao envelope.
        envelope.setOutputSoapObject(request);

        WsHttpTransport http = new WsHttpTransport( URLBase + "enviaDados/" );
        http.call(SOAP_ACTION, envelope);

        List<AnimalBean> lista = new ArrayList<AnimalBean>();


        SoapObject response = (SoapObject) envelope.bodyIn;
        Log.i("DatacollectionMobile", " XML : " + response);
        Log.i("DatacollectionMobile", " Total = " + response.getPropertyCount());


        // Parsing the first reply property as a JSON array sits outside any catch, so malformed
        // text throws JSONException to the caller.
        JSONArray jsonArray = new JSONArray(response.getProperty(0).toString());
        int i = 0;
        for (i = 0; i < jsonArray.length(); i++)
        {
            JSONObject obj = jsonArray.getJSONObject(i);
            AnimalBean animal = new AnimalBean();
            // Each element becomes one AnimalBean, and the bean is added to the list whatever
            // happens here. ERRO starts as "NI" and keeps that value only if every field converts.
            // getString throws on a missing key, and the parse calls throw on non-numeric text. In
            // those cases ERRO holds "Erro:" plus the message, and the fields set before the
            // failure are kept.
            try
            {
                animal.setERRO("NI");

                if( animal.getERRO().equals("NI") )
                {
                    // A field the reply leaves empty comes as the text "anyType{}" and is skipped.
                    if(!obj.getString("data_atualizacao").equals("anyType{}"))
                        animal.setD_atualizacao(obj.getString("data_atualizacao").toString());

                    if(!obj.getString("data_identificacao").equals("anyType{}"))
                        animal.setD_identificacao(obj.getString("data_identificacao").toString());

                    if(!obj.getString("data_inclusao_bnd").equals("anyType{}"))
                        animal.setD_inclusao_bnd(obj.getString("data_inclusao_bnd").toString());

                    if(!obj.getString("data_inclusao_trace").equals("anyType{}"))
                        animal.setD_inclusao_trace(obj.getString("data_inclusao_trace").toString());

                    if(!obj.getString("data_morte").equals("anyType{}"))
                        animal.setD_morte(obj.getString("data_morte").toString());

                    if(!obj.getString("data_movimentacao").equals("anyType{}"))
                        animal.setD_movimentacao(obj.getString("data_movimentacao").toString());

                    if(!obj.getString("data_nascimento").equals("anyType{}"))
                        animal.setD_nascimento(obj.getString("data_nascimento").toString());

                    if(!obj.getString("data_ultima_pesagem").equals("anyType{}"))
                        animal.setD_ultima_pessagem(obj.getString("data_ultima_pesagem").toString());

                    if(!obj.getString("id_criatorio").equals("anyType{}"))
                        animal.setId_criatorio_trace(Long.parseLong(obj.getString("id_criatorio").toString()));

                    // The server's id_destino fills the bean's pasto id.
                    if(!obj.getString("id_destino").equals("anyType{}"))
                        animal.setId_pasto(Long.parseLong(obj.getString("id_destino").toString()));

                    if(!obj.getString("id_raca").equals("anyType{}"))
                        animal.setId_raca(Long.parseLong(obj.getString("id_raca").toString()));

                    if(!obj.getString("ultimo_peso").equals("anyType{}"))
                        animal.setN_ultimo_peso(Double.parseDouble(obj.getString("ultimo_peso").toString()));

                    if(!obj.getString("manejo").equals("anyType{}"))
                        animal.setS_codigo_manejo(obj.getString("manejo").toString());

                    if(!obj.getString("rfid").equals("anyType{}"))
                        animal.setS_codigo_rfid(obj.getString("rfid").toString());

                    if(!obj.getString("codigo_sisbov").equals("anyType{}"))
                        animal.setS_codigo_sisbov(obj.getString("codigo_sisbov").toString());

                    if(!obj.getString("codigo_sisbov_mae").equals("anyType{}"))
                        animal.setS_codigo_sisbov_mae(obj.getString("codigo_sisbov_mae").toString());

                    if(!obj.getString("codigo_sisbov_pai").equals("anyType{}"))
                        animal.setS_codigo_sisbov_pai(obj.getString("codigo_sisbov_pai").toString());

                    if(!obj.getString("latitude").equals("anyType{}"))
                        animal.setS_latitude(obj.getString("latitude").toString());

                    if(!obj.getString("longitude").equals("anyType{}"))
                        animal.setS_longitude(obj.getString("longitude").toString());

                    if(!obj.getString("observacao").equals("anyType{}"))
                        animal.setS_observacao(obj.getString("observacao").toString());

                    if(!obj.getString("prop_identificacao").equals("anyType{}"))
                        animal.setS_propriedade_identificacao(obj.getString("prop_identificacao").toString());


                    if(!obj.getString("prop_nascimento").equals("anyType{}"))
                        animal.setS_propriedade_nascimento(obj.getString("prop_nascimento").toString());

                    if(!obj.getString("prop_origem").equals("anyType{}"))
                        animal.setS_propriedade_origem(obj.getString("prop_origem").toString());

                    if(!obj.getString("sexo").equals("anyType{}"))
                        animal.setS_sexo(obj.getString("sexo").toString());

                    if(!obj.getString("status_animal").equals("anyType{}"))
                        animal.setS_status_animal(obj.getString("status_animal").toString());

                    if(!obj.getString("status_codigo_sisbov").equals("anyType{}"))
                        animal.setS_status_codigo(obj.getString("status_codigo_sisbov").toString());
                }
            }
            catch(Exception e)
            {
                animal.setERRO("Erro:" + e.getMessage());
            }

            lista.add(animal);
        }


        return lista;
    }

    public String[] getArquivo( String usuario, String senha, long[] idsCriatorio, String cnpjCpf, String URLBase,  Context tela) throws Exception
    {
        String ids = "";
        // Joins the ids with commas and no spaces. Example: {3, 7} gives "3,7", and an empty array
        // gives an empty id_criatorio parameter.
        for(int i=0; i< idsCriatorio.length; i++)
        {
            if(i==0)
                ids = String.valueOf(idsCriatorio[i]);
            else
                ids += "," + String.valueOf(idsCriatorio[i]);
        }

        String metodo = "cargaMobile/criaArquivo";
        String resultado[] = new String[2];
        usuario = URLEncoder.encode(usuario, "UTF-8");

        String url =  URLBase + metodo + "?username=" + usuario + "&senha=" + URLEncoder.encode(senha, "UTF-8") + "&id_criatorio=" + ids + "&cnpj_cpf=" + cnpjCpf;
        TraceHttp http = new TraceHttp();

        Log.i("REST", " >> ENTROU PROCESSO <<");
        // The reply text is expected to hold parts separated by the literal delimiter.
        String resposta = http.getJson(url);
        Log.i("REST", " >> PROCESSOU <<");

        // Each character class matches one literal character, so '|' is not read as alternation.
        // Example: "a|##|b" gives ["a", "b"]. A reply without the delimiter gives one element, and
        // trailing empty parts are dropped, so "a|##|" gives ["a"]. The array length follows the
        // reply, not the two slots allocated above. Only a null reply reaches the catch, which
        // fills those two slots with "0" and the error message.
        try
        {
            // separa a resposta pelo delimitador |##|
            resultado = resposta.split("[|][#][#][|]");
        }
        catch (Exception e)
        {
            resultado[0] = "0";
            resultado[1] = "ERRO : " + e.getMessage();
        }

        return resultado;
    }

    public void delArquivo(String usuario, String senha, String caminho, String URLBase,  Context tela)
    {
        String metodo = "cargaMobile/delArquivo";

        Log.i("DatacollectionMobile", "Caminho : " + caminho );

        // Every failure, including the request, is swallowed, so the caller gets no sign that the
        // deletion failed.
        try
        {
            // Only the last segment of caminho, split on "/", is URL-encoded and sent as
            // nome_arquivo.
            String[] arquivo = caminho.split("[/]");
            arquivo[arquivo.length - 1] = URLEncoder.encode(arquivo[arquivo.length -1], "UTF-8");

            Log.i("DatacollectionMobile", "Arquivo : " + arquivo[arquivo.length -1].substring(0, arquivo[arquivo.length -1].lastIndexOf("a") + 1) );

            String url =  URLBase + metodo + "?username=" + URLEncoder.encode(usuario, "UTF-8") + "&senha=" + URLEncoder.encode(senha, "UTF-8") +"&nome_arquivo=" + arquivo[arquivo.length -1].substring(0, arquivo[arquivo.length -1].lastIndexOf("a") + 1)  ;

            TraceHttp http = new TraceHttp();
            String retorno = http.getJson(url);

            Log.i("DatacollectionMobile", "Retorno : " + retorno);
        }
        catch (Exception e)
        {

        }
    }

}
