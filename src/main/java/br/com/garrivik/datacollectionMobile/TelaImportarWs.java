/*
 * Imports breeding farms ("criatórios"), pasture/lot records and animals from a remote service
 * into the local SQLite database. onCreate loads the configured user, the certifier and the farms
 * flagged for the service, and lists the farms on screen. The button runs ChamarServico, which
 * validates that data and starts carregarProgresso. That task asks WsImportacao for an archive,
 * downloads it over HTTPS, unzips it, and in one transaction replaces the three tables with the
 * records read from each extracted file. The totals and msgFinal are written by the task and read
 * by onPostExecute to build the summary dialog.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CertificadoraBean;
import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioWebserviceBean;
import br.com.garrivik.datacollectionMobile.Beans.ImportacaoBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsCertificadora;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioWebservice;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.garrivik.datacollectionMobile.WS.WsImportacao;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;

import br.com.garrivik.datacollectionMobile.importar.ImportarDados;
import br.com.garrivik.datacollectionMobile.importar.TsZip;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;
import br.com.garrivik.datacollectionMobile.util.Funcoes;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.util.ByteArrayBuffer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class TelaImportarWs extends AppCompatActivity {

    /**
     * Opened by abrirConexao only while null; onStop closes it and sets it back to null so the
     * next onStart opens a fresh one.
     */
    private SQLiteDatabase database = null;
    private UsuarioBean usuario = new UsuarioBean();
    private CertificadoraBean certificadora = new CertificadoraBean();
    private WsImportacao wsImportacao = new WsImportacao();
    /**
     * Farms returned for the flag "S"; its size is checked by ChamarServico and sets the length of
     * the id array sent to the service.
     */
    private List<CriatorioWebserviceBean> listaCriatorioWS;
    private DialogPersonalizado dgPersonalizado;
    /**
     * senha is taken from the stored user, and ChamarServico refuses to run when it is empty;
     * msgFinal is the error text placed after the totals, empty when no error was recorded.
     */
    private String senha, msgFinal = "";
    private TextView tvUsuario, tvCriatorio;
    private Intent intent;
    private ProgressDialog progressDialog;
    /**
     * The four totals add up across every file in the archive and are shown in the summary after
     * import; ChamarServico sets them to zero before each import. PERMISSION is the request code
     * sent with the storage permission request.
     */
    private int totCriatorio = 0, totPasto = 0, totAnimalVivo = 0, totAnimalLivre = 0, PERMISSION = 1 ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tela_importar_ws);

        intent = getIntent();

        getSupportActionBar().setTitle("Importar Trace Sys");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        abrirConexao();

        BsConfiguracao bsConfiguracao = new BsConfiguracao();
        BsUsuario bsUsuario = new BsUsuario();
        BsCertificadora bsCertificadora = new BsCertificadora();
        BsCriatorioWebservice bsCriatorioWebservice = new BsCriatorioWebservice();

        tvUsuario = (TextView) findViewById(R.id.tvUsuario);
        tvCriatorio = (TextView) findViewById(R.id.tvCriatorio);

        // The configuration row supplies the user id and the certifier id; the certifier also
        // supplies the service URL used by the task.
        ConfiguracaoBean bean = bsConfiguracao.devolverConfiguracao(database);
        usuario = bsUsuario.consultar(bean.getId_usuario(), database);
        listaCriatorioWS = bsCriatorioWebservice.consultar("S", database);
        certificadora = bsCertificadora.consultar(bean.getId_certificadora(), database);
        tvUsuario.setText(usuario.getS_usuario());
        senha = usuario.getS_senha();

        String lsLista = "";

        // Builds "id - name" entries joined by " , " and a line break, e.g. farms 10 "A" and 20
        // "B" give "10 - A , " then "20 - B" on the next line.
        for (int x = 0; x < listaCriatorioWS.size(); x++) {
            if (x == 0) {
                lsLista = lsLista + listaCriatorioWS.get(x).getId_criatorio_trace() + " - " + listaCriatorioWS.get(x).getS_criatorio();
            } else {
                lsLista = lsLista + " , \n" + listaCriatorioWS.get(x).getId_criatorio_trace() + " - " + listaCriatorioWS.get(x).getS_criatorio();
            }
        }
        tvCriatorio.setText(lsLista);

        // The download writes a file under external storage; the result of this request is only
        // logged, and the click handler does not check it again.
        int permission = ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE},
                    PERMISSION);
        }

        Button btnServico = (Button) findViewById(R.id.btnServico);
        btnServico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the import is not attempted and a dialog reports the
                // network failure instead.
                if (Funcoes.Conectado(TelaImportarWs.this)) {
                    ChamarServico();
                } else {
                    dgPersonalizado = new DialogPersonalizado(TelaImportarWs.this);
                    dgPersonalizado.setNeutralButton("OK", null);
                    dgPersonalizado.Chamar("Não Possui Conexão Com a Internet! ", "Falha de Rede...");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Goes up to the parent screen using the intent that opened this one.
                NavUtils.navigateUpTo(this, intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Checks run in order: user/password, farm list, certifier id; the first failing one shows a
     * toast and stops. The totals and msgFinal must be reset before execute, because the task only
     * adds to them.
     */
    public void ChamarServico() {

        Log.i("DatacollectionMobile", "clicou no botao !!!!!!");

        // "".equals(senha) is false for a null password, so only an empty string is rejected here.
        if ("".equals(senha) || tvUsuario.getText().length() == 0) {
            Toast.makeText(this, "Usuário/Senha não está cadastrado corretamente !", Toast.LENGTH_SHORT).show();
        } else {
            if (listaCriatorioWS.size() == 0) {
                Toast.makeText(this, "Não existe criatórios cadastrados, para consulta !", Toast.LENGTH_SHORT).show();
            } else {
                if (certificadora.get_id_certificadora() == 0) {
                    Toast.makeText(this, "Não foi informado nas configurações sua certificadora !", Toast.LENGTH_SHORT).show();
                } else {

                    progressDialog = new ProgressDialog(this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setMessage("Aguarde, Importando Dados.");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    totCriatorio = totPasto = totAnimalVivo = totAnimalLivre = 0;
                    msgFinal = "";
                    new carregarProgresso().execute("");
                }
            }
        }
    }

    /**
     * The background task keeps its own connection, so closing this one does not interrupt a
     * running import.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.i("DatacollectionMobile", "Fechei o Banco na : " + getLocalClassName());
        ComandosSql comandosSql = new ComandosSql();
        comandosSql.fechar(database);
        database = null;

    }

    @Override
    public void onStart() {
        super.onStart();
        this.abrirConexao();
    }

    /**
     * Opening only when null keeps onCreate followed by onStart from opening twice; a failure is
     * only logged and leaves database null.
     */
    public void abrirConexao() {
        try {

            if (database == null) {
                Log.i("DatacollectionMobile", "Abrir o Banco na : " + getLocalClassName());
                ComandosSql comandosSql = new ComandosSql();
                database = comandosSql.abrirConexao(this);
            }

        } catch (Exception e) {
            Log.i("DatacollectionMobile", "Erro ao Abrir o banco de dados : " + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            // Request code 1 is the value of PERMISSION used in onCreate.
            case 1: {
            }
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Log.d("DD" ,"PERMISSAO CONCEDIDA");
            }
            else
            {
                Log.d("DD","PERMISSAO NEGADA");
            }
            return;
        }

    }


    /**
     * Its fields are initialised when ChamarServico creates the task, on the UI thread, before
     * doInBackground runs.
     */
    class carregarProgresso extends AsyncTask<String, String, Boolean> {

        /**
         * The task's own connection: onStop closes the screen's while the import may still be
         * running. onPostExecute closes it.
         */
        private SQLiteDatabase database = new ComandosSql().abrirConexao(TelaImportarWs.this);
        /**
         * Carries progress as "message;number", the format onProgressUpdate splits on ";".
         */
        private String p_controle;
        /**
         * Counts animals inserted across all extracted files, so the bar keeps rising from one
         * file to the next.
         */
        private int total = 0;
        /**
         * First element of the service reply; a negative value means the second element is an
         * error message rather than a file name.
         */
        private int arq_tamanho = 0;
        /**
         * Local path of the downloaded archive, handed to TsZip for extraction.
         */
        String p_arquivo = Funcoes.getCaminho() + "/DCMobile.sfw";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgress(0);
        }

        @Override
        protected Boolean doInBackground(String... arg) {

            // All farm ids go in one request, while cnpj_cpf ends up holding the value of the last
            // farm in the list.
            long[] idsCriatorio = new long[listaCriatorioWS.size()];
            String cnpj_cpf = "";

            for (int i = 0; i < listaCriatorioWS.size(); i++) {
                idsCriatorio[i] = listaCriatorioWS.get(i).getId_criatorio_trace();
                cnpj_cpf = listaCriatorioWS.get(i).getS_cnpj_cpf();
            }

            String[] lsArquivo;
            ImportarDados importar = new ImportarDados();
            boolean lbRetorno = true;

            try {
                lsArquivo = wsImportacao.getArquivo(usuario.getS_usuario(), usuario.getS_senha(), idsCriatorio, cnpj_cpf, certificadora.getS_url(), getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                lsArquivo = new String[] {"-1", "Falha de rede!"};
            }
            arq_tamanho = Integer.parseInt(lsArquivo[0]);

            if (arq_tamanho >=0) {

                // lbRetorno becomes false only when the download fails; that is the only case the
                // method returns false.
                lbRetorno = DownloadFromUrl(lsArquivo[1], p_arquivo);

                ImportacaoBean importacaoBean;
                // The deletes and every insert share this transaction; the data changes only if
                // setTransactionSuccessful is reached, i.e. download and unzip succeeded and no
                // exception was thrown.
                database.beginTransaction();

                try {
                    if (lbRetorno == true) {
                        System.gc();
                        List<ImportacaoBean> lista = new ArrayList<>();

                        TsZip tsZip = new TsZip();
                        // When extraction fails, nothing is deleted or inserted and the totals
                        // stay zero, yet the task still returns true.
                        boolean lRetorno = tsZip.descompactar(p_arquivo);
                        if(lRetorno ==true) {
                            Log.i("DatacollectionMobile", "Descompactou na TelaImportarWS");
                            List<String> listaArquivo = tsZip.getListaArquivo();

                            BsCriatorioTrace bsCriatorioTrace = new BsCriatorioTrace();
                            BsPastoLote bsPastoLote = new BsPastoLote();
                            BsAnimal bsAnimal = new BsAnimal();

                            // Old animals, pasture/lots and farms are removed in this order before
                            // any insert; being inside the transaction, a later failure restores
                            // them.
                            bsAnimal.deletar(database);
                            bsPastoLote.deletar(database);
                            bsCriatorioTrace.deletar(database);

                            for (int i=0; i< listaArquivo.size(); i++) {

                                importacaoBean = importar.lerArquivo(listaArquivo.get(i));
                                // The bar maximum is set again after each file is read, replacing
                                // the archive size used during the download.
                                progressDialog.setMax(importar.getTotalAnimal());

                                Log.i("DatacollectionMobile", "Retorno Ralizado");
                                List<CriatorioTraceBean> listaCriatorio = importacaoBean.getListaCriatorio();
                                List<PastoLoteBean> listaPastoLote = importacaoBean.getListaPastoLote();
                                List<AnimalBean> listaAnimalVivo = importacaoBean.getListaAnimalVivo();
                                List<AnimalBean> listaAnimalLivre = importacaoBean.getListaAnimalLivre();

                                // Totals are added before inserting, which is why the catch block
                                // sets them back to zero.
                                totCriatorio += listaCriatorio.size();
                                totPasto += listaPastoLote.size();
                                totAnimalVivo += listaAnimalVivo.size();
                                totAnimalLivre += listaAnimalLivre.size();

                                for (int icl = 0; icl < listaCriatorio.size(); icl++) {
                                    bsCriatorioTrace.inserir(listaCriatorio.get(icl), database);
                                }

                                for (int pl = 0; pl < listaPastoLote.size(); pl++) {
                                    bsPastoLote.inserir(listaPastoLote.get(pl), database);
                                }

                                // Each animal insert publishes the running count, e.g. 3 live
                                // animals then 2 free numbers publish 1 to 5.
                                for (int av = 0; av < listaAnimalVivo.size(); av++) {
                                    bsAnimal.inserir(listaAnimalVivo.get(av), database);
                                    total++;
                                    p_controle = "Inserindo Animais Vivos...;" + total;
                                    publishProgress(p_controle);
                                }

                                for (int al = 0; al < listaAnimalLivre.size(); al++) {
                                    bsAnimal.inserir(listaAnimalLivre.get(al), database);
                                    total++;
                                    p_controle = "Inserindo Números Livres...;" + total;
                                    publishProgress(p_controle);
                                }

                                System.gc();
                            }


                            // Called before the transaction is marked successful, so an exception
                            // thrown here also rolls the import back.
                            tsZip.apagarLista();
                            database.setTransactionSuccessful();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // rolled back: nothing of the archive was imported
                    totCriatorio = totPasto = totAnimalVivo = totAnimalLivre = 0;
                    msgFinal = "ERRO : " + e.getMessage();
                } finally {
                    // Runs on every path out of the try, committing only when marked successful;
                    // Funcoes.apagarArquivoWS is called whether the import worked or not.
                    database.endTransaction();
                    Funcoes.apagarArquivoWS();
                }

                // Called once the service returned a non-negative size, whatever the download or
                // import outcome.
                wsImportacao.delArquivo(usuario.getS_usuario(), usuario.getS_senha(), lsArquivo[1], certificadora.getS_url(), getApplicationContext());
            } else {
                // The service error is reported through msgFinal, with the task still returning
                // true.
                lbRetorno = true;
                msgFinal = "ERRO : " + lsArquivo[1].toString();
            }

            return lbRetorno;
        }

        @Override
        protected void onProgressUpdate(String... values) {

            // The number after ";" sets the bar only when above zero, and an empty message leaves
            // the current text in place.
            String[] split = values[0].split(";");

            String msg = split[0];
            int progresso = Integer.parseInt(split[1]);

            if(progresso > 0){ progressDialog.setProgress(progresso);}

            if(!msg.equals("")){ progressDialog.setMessage(msg);}

        }

        @Override
        protected void onPostExecute(Boolean lbok) {
            // Closes the task's own connection before showing the summary.
            new ComandosSql().fechar(database);
            progressDialog.dismiss();
            dgPersonalizado = new DialogPersonalizado(TelaImportarWs.this);
            if (msgFinal.equals("")) {
            }
            // The four totals are always shown, followed by msgFinal; after a rolled-back import
            // they read zero.
            String mensagem = "Total de Criatório : " + totCriatorio + "\n";
            mensagem += "Total de Pasto/Lote : " + totPasto + "\n";
            mensagem += "Total de Animais Vivos  : " + totAnimalVivo + "\n";
            mensagem += "Total de Animais Livres : " + totAnimalLivre + "\n";
            mensagem += (msgFinal);
            dgPersonalizado.setNeutralButton("OK", null);
            dgPersonalizado.Chamar(mensagem, "Importação");
        }

        /**
         * Reads the whole response into memory and writes it to fileName in one call; any
         * exception, including failing to open the connection, makes it return false.
         */
        public boolean DownloadFromUrl(String file, String fileName) {
            boolean lretorno = true;
            try {
                Log.i("DatacollectionMobile", "Comecei a buscar o arquivo");
                Log.i("DatacollectionMobile", "DownloadFromUrl: file- " + file + " fileName-" + fileName);
                // Creates a "DatacollectionMobile" folder in external storage if missing; the
                // output file itself is the fileName path given by the caller.
                File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "DatacollectionMobile");
                if (!root.exists()) {
                    root.mkdir();
                    Log.i("DatacollectionMobile", "Criou diretorio");
                }

                Log.i("DatacollectionMobile", "Diretorio: " + root.toString());

                // The address comes from Funcoes.URL_Arquivo applied to the name returned by the
                // service; the cast below means a non-HTTPS URL throws and the method returns
                // false.
                URL url = new URL(Funcoes.URL_Arquivo(file));
                File toFileWriter = new File(fileName);

                if (!toFileWriter.exists()) {
                    Log.i("DatacollectionMobile", "Entrou cria file");
                    toFileWriter.createNewFile();
                    Log.i("DatacollectionMobile", "Criou file");
                }
                Log.i("DatacollectionMobile", "File: " + toFileWriter.getAbsolutePath() + " " + toFileWriter.getName());

                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();

                Log.i("DatacollectionMobile", "Open connection");
                InputStream inputStream = urlConnection.getInputStream();
                BufferedInputStream bufferinstream = new BufferedInputStream(inputStream);
                ByteArrayBuffer baf = new ByteArrayBuffer(50);

                int current = 0;
                // Worked example with arq_tamanho 200: the first report happens when the buffer
                // reaches 20 KB (200 × 0.1), then at 30, 40 and so on. Because percentual advances
                // right after a report, the following bytes of the same kilobyte do not report
                // again.
                double percentual = 0.1;
                int maximo = 0;

                // The bar maximum follows the expected size so the KB counts published below fit
                // within it.
                progressDialog.setMax(arq_tamanho);
                while ((current = bufferinstream.read()) != -1) {
                    baf.append((byte) current);
                    maximo = (int) (arq_tamanho * percentual);
                    // report progress each time another 5% of the expected size (in KB) is reached
                    if ((baf.length() / 1024) == maximo) {
                        p_controle = "Buscando Dados...;" + baf.length() / 1024;
                        publishProgress(p_controle);
                        percentual += 0.05;
                    }
                }

                // The file is written only after the whole stream has been read into baf.
                FileOutputStream fos = new FileOutputStream(toFileWriter);
                fos.write(baf.toByteArray());
                fos.close();
            } catch (Exception e) {
                Log.i("IOException", e.toString());
                e.printStackTrace();
                lretorno = false;
            }
            return lretorno;
        }
    }
}
