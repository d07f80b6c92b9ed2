/*
 * Sends batches of records collected on the device to the server as JSON over HTTP POST and turns
 * the reply into a RetornoExportacao. Each of the four methods serializes its list with Gson,
 * appends an endpoint path and the URL-encoded usuario and senha to URLBase, posts through
 * TraceHttp.postJson, and reads a two-element result. A status of 200 has its body parsed as the
 * reply. Any other status yields a reply with status "N" and one ErroWS describing the HTTP code.
 * Nothing is shared between calls, since every method builds its own TraceHttp, Gson and reply.
 */
package br.com.garrivik.datacollectionMobile.WS;

import android.util.Log;

import br.com.garrivik.datacollectionMobile.Beans.HistoricoDesvinculo;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.WS.model.ErroWS;
import br.com.garrivik.datacollectionMobile.WS.model.MelhoramentoGeneticoWS;
import br.com.garrivik.datacollectionMobile.WS.model.RetornoExportacao;
import br.com.garrivik.datacollectionMobile.enums.StatusHTTP;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.List;

public class WsExportacao
{
    public RetornoExportacao postMorte(List<MorteAnimalBean> morte, String URLBase, String usuario, String senha) throws Exception
    {
        TraceHttp http = new TraceHttp();
        Gson        gson = new Gson();
		RetornoExportacao retorno = new RetornoExportacao();
		
		
        // URLBase is joined directly to the path, so it must end with a separator. Encoding
        // usuario turns any '&' into %26, so the first "&senha=" in the URL is always the one
        // added here, and the log line cuts there so the password is not logged.
        String url = URLBase + "enviaDados/enviaMorte?username=" + URLEncoder.encode(usuario, "UTF-8") + "&senha="+URLEncoder.encode(senha, "UTF-8");
        Log.i("DatacollectionMobile", "URL : " + url.substring(0, url.indexOf("&senha=")));

        // An empty list serializes to "[]" and is still posted.
        String dados = gson.toJson(morte);
        Log.i("DatacollectionMobile", dados);

        // resultado[0] is the HTTP status as text and resultado[1] the body. The 200 branch trusts
        // the body to hold a RetornoExportacao in JSON. A network failure leaves no status and its
        // message ("Falha de rede!") in resultado[1], which is thrown to the caller.
        String [] resultado = http.postJson(url, dados);
        if (resultado[0] == null) throw new Exception(resultado[1]);


        if( resultado[0].equals("200") )
        {
            // Gson returns null for an empty body, and in that case the method returns null
            // instead of a reply.
            retorno = gson.fromJson(resultado[1], RetornoExportacao.class);
        }
        else
        {
            // A status that is not a number throws NumberFormatException to the caller. Example:
            // "404" becomes 404, which is looked up in StatusHTTP, and the detail reads as that
            // entry's code, " - " and its text.
            int codigo = Integer.parseInt(resultado[0]);
            retorno.setStatus("N");
            ErroWS wsErro = new ErroWS();

            StatusHTTP erro = StatusHTTP.getErroTrace(codigo);
            wsErro.setDetalhe(erro.getCodigo() + " - " + erro.getErro());
            // The reply created at the top must already hold an error list, or this add fails.
            retorno.getListaErros().add(wsErro);
        }
        return retorno;

    }

    public RetornoExportacao postDesvinculo(List<HistoricoDesvinculo> animal, String URLBase, String usuario, String senha) throws Exception
    {
        TraceHttp http = new TraceHttp();
        Gson        gson = new Gson();
        RetornoExportacao retorno = new RetornoExportacao();


        String url = URLBase + "enviaDados/enviaDesvinculo?username=" + URLEncoder.encode(usuario, "UTF-8") + "&senha="+URLEncoder.encode(senha, "UTF-8");
        Log.i("DatacollectionMobile", "URL : " + url.substring(0, url.indexOf("&senha=")));

        // Same exchange as postMorte, but the JSON body is built inline and is not logged.
        String [] resultado = http.postJson(url,gson.toJson(animal));
        if (resultado[0] == null) throw new Exception(resultado[1]);


        if( resultado[0].equals("200") )
        {
            retorno = gson.fromJson(resultado[1], RetornoExportacao.class);


        }
        else
        {
            int codigo = Integer.parseInt(resultado[0]);
            retorno.setStatus("N");
            ErroWS wsErro = new ErroWS();

            StatusHTTP erro = StatusHTTP.getErroTrace(codigo);
            wsErro.setDetalhe(erro.getCodigo() + " - " + erro.getErro());
            retorno.getListaErros().add(wsErro);
        }
        return retorno;

    }

    public RetornoExportacao postNascimento(List<NascimentoAnimalBean> nasceu, String URLBase, String usuario, String senha) throws Exception
    {
        TraceHttp http = new TraceHttp();
        Gson        gson = new Gson();
        RetornoExportacao retorno = new RetornoExportacao();


        String url = URLBase + "enviaDados/enviaNascimento?username=" + URLEncoder.encode(usuario, "UTF-8") + "&senha="+URLEncoder.encode(senha, "UTF-8");
        Log.i("DatacollectionMobile", "URL : " + url.substring(0, url.indexOf("&senha=")));

        // Posts birth records to enviaNascimento, with the same status handling as the other
        // methods.
        String [] resultado = http.postJson(url,gson.toJson(nasceu));
        if (resultado[0] == null) throw new Exception(resultado[1]);


        if( resultado[0].equals("200") )
        {
            retorno = gson.fromJson(resultado[1], RetornoExportacao.class);
        }
        else
        {
            int codigo = Integer.parseInt(resultado[0]);
            retorno.setStatus("N");
            ErroWS wsErro = new ErroWS();

            StatusHTTP erro = StatusHTTP.getErroTrace(codigo);
            wsErro.setDetalhe(erro.getCodigo() + " - " + erro.getErro());
            retorno.getListaErros().add(wsErro);
        }
        return retorno;

    }

    public RetornoExportacao postMelhoramentoGenetico( List<MelhoramentoGeneticoWS> medidas, String URLBase, String usuario, String senha) throws Exception
    {
        TraceHttp http = new TraceHttp();
        Gson        gson = new Gson();
        RetornoExportacao retorno = new RetornoExportacao();

        String url = URLBase + "enviaDados/enviaEscoresMedidas?username=" + URLEncoder.encode(usuario, "UTF-8") + "&senha="+URLEncoder.encode(senha, "UTF-8");
        Log.i("DatacollectionMobile", "URL : " + url.substring(0, url.indexOf("&senha=")));

        // The whole measurement payload is logged before sending, prefixed with "JSON: ".
        String dados = gson.toJson(medidas);
        Log.i("DatacollectionMobile", "JSON: " + dados);

        String [] resultado = http.postJson(url, dados);
        if (resultado[0] == null) throw new Exception(resultado[1]);

        if( resultado[0].equals("200") )
        {

            retorno = gson.fromJson(resultado[1], RetornoExportacao.class);
        }
        else
        {
            int codigo = Integer.parseInt(resultado[0]);
            retorno.setStatus("N");
            ErroWS wsErro = new ErroWS();
            StatusHTTP erro = StatusHTTP.getErroTrace(codigo);
            wsErro.setDetalhe(erro.getCodigo() + " - " + erro.getErro());

            retorno.getListaErros().add(wsErro);
        }

        return retorno;
    }
}
