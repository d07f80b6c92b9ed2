/*
 * Lists the load files found on the device and imports the one the user picks into the local
 * SQLite database. A background thread fetches the file list and posts a SimpleAdapter to the UI
 * thread; tapping an entry offers Importar or Cancelar. An import runs in the carregarProgresso
 * task, which unpacks the archive, clears the breeder, pasture/lot and animal tables and, in one
 * transaction, parses each unpacked file with lerArquivo and inserts the beans. The outer
 * counters, totalAnimal, id_animal and progressDialog are shared by the task and the parser, so
 * iniciarServico must create the dialog and reset the counters before the task starts.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Beans.ImportacaoBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsListarArquivos;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;
import br.com.garrivik.datacollectionMobile.importar.TsZip;
import br.com.garrivik.datacollectionMobile.layout.DialogPersonalizado;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TelaImportaArquivo extends ListActivity implements Runnable, ActivityCompat.OnRequestPermissionsResultCallback {
    
    /**
     * Opened in onStart and closed and set to null in onStop, so it is only usable while the
     * screen is started.
     */
    private SQLiteDatabase database = null;

    /**
     * Created during field initialisation on the thread that builds the Activity, the main thread,
     * so runnables posted to it run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Each entry holds two strings: index 0 is shown as the file name and index 1 is the path
     * handed to the import.
     */
    private ArrayList<String[]> listaArquivo = new ArrayList();
    private Intent intent;
    private ProgressDialog dialog;
    private ProgressDialog progressDialog;

    private ProgressDialog mProgressDialog;
    private DialogPersonalizado dgPersonalizado; 
    
    /**
     * Per-import totals shown in the final summary. iniciarServico sets them to zero, and a failed
     * import sets them to zero again.
     */
    private int totCriatorio = 0;
    private int totPasto = 0;
    private int totAnimalVivo = 0;
    private int totAnimalLivre = 0;
    /**
     * Animal count taken from the header line (type 0) of a load file; it becomes the progress
     * bar's maximum.
     */
    private int totalAnimal = 0;
    
    /**
     * Request code for the storage permission; onRequestPermissionsResult checks it against the
     * literal 1.
     */
    private int PERMISSION = 1;
    
    /**
     * Next id given to an animal bean. It goes up by one per live or free animal parsed and is
     * never reset here, so ids keep counting up across imports while this Activity lives.
     */
    private int id_animal = 1; 
    
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0; //progress dialog type (0 - for horizontal progress bar)
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_importar_arquivo);
        
        intent = getIntent();
               
        // Shown before the worker thread starts; run() dismisses it in its finally block.
        dialog = ProgressDialog.show(this, "Datacollection Mobile", "Aguarde, Buscando Arquivos...", false, true);
        // The Activity itself is the Runnable, so run() performs the file search off the UI
        // thread.
        new Thread(this).start(); 
    }
    
    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {
         
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes back up to the parent screen with the Intent that started this one.
                NavUtils.navigateUpTo(this, intent);
                return true;
       }       
       return super.onOptionsItemSelected(item);
    }
    
    @Override 
     protected void onStop(){ 
         super.onStop();
         
         //Fechar o Banco
         Log.i("DatacollectionMobile" ,"Fechei o Banco na : " + getLocalClassName());
         // Closes only the screen's connection. A running import keeps going, because
         // carregarProgresso holds its own connection.
         new ComandosSql().fechar(database);
         database = null;
    }
    
    @Override 
     public void onStart(){ 
         super.onStart(); 
         
          //Abrir o Banco
          abrirConexao();
    }
    
    /**
     * Does nothing while a connection is already open, so onStart can call it repeatedly.
     */
    public void abrirConexao(){
        try{
            if(database == null) {
                Log.i("DatacollectionMobile" ,"Abrir o Banco na : " + getLocalClassName());
                 database = new ComandosSql().abrirConexao(this);
            }
       }catch (Exception e){
           // On failure the database stays null.
           Log.i("DatacollectionMobile" , "Erro ao Abrir o banco de dados : " + e.getMessage());
       }
    }
    
    public void run() {
         Log.d("DD", "Entrou RUN");
         
         // The request is answered later through onRequestPermissionsResult; the listing below
         // goes ahead without waiting for the answer.
         if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
              ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION);
         }
         
        try{
             // Runs on the worker thread; a failure is only logged and the list stays empty.
             listaArquivo = new BsListarArquivos().arquivosDeCarga();

             // The adapter must be set on the UI thread, so the list is built inside a runnable
             // posted to the main-thread handler.
             handler.post(new Runnable() {
                 public void run() {
                  
                    Log.i("DatacollectionMobile" ,"Acabou de Buscar Lista - Total : " + listaArquivo.size());

                     List<HashMap<String, Object>> fillMaps = new ArrayList<HashMap<String, Object>>();
                     // Each String[] becomes one row map: element 0 fills lblArquivo and element 1
                     // fills lblDestino, in the same order as listaArquivo.
                     for (int i = 0; i < listaArquivo.size(); i++) {
                         HashMap<String, Object> map = new HashMap<String, Object>();
                         map.put("Arquivo", listaArquivo.get(i)[0]);
                         map.put("Destino", listaArquivo.get(i)[1]);
                         fillMaps.add(map);
                     }
                     String[] from = new String[] { "Arquivo","Destino" };
                     int[] to = new int[] { R.id.lblArquivo, R.id.lblDestino };
                      
                     SimpleAdapter adapter = new SimpleAdapter(TelaImportaArquivo.this, fillMaps,
                      R.layout.lista_arquivo_item, from, to);
                      
                     setListAdapter(adapter);
                 }
             });
        }catch(Exception e){ 
         Log.e("DatacollectionMobile" ,"Erro ao Buscar Arquivo : " + e.getMessage(), e);
        }finally{
             // Runs on success and on failure, so the wait dialog always closes. It may close
             // before the posted runnable has filled the list.
             dialog.dismiss(); 
        }
        Log.d("DD", "Saiu RUN");
    }
    
    @Override
    protected void onListItemClick(ListView list, View view, final int position, long id) {
        super.onListItemClick(list, view, position, id);
        // position indexes listaArquivo directly, which works because the adapter rows were built
        // in the same order.
        Log.i("DatacollectionMobile" , "Arquivo : " + listaArquivo.get(position)[0] + " - Destino : " + listaArquivo.get(position)[1]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
    
        final CharSequence[] items = {"Importar", "Cancelar"};
        builder.setTitle(listaArquivo.get(position)[0]);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                          // Element 1 of the entry, the destination path, is what gets unpacked
                          // and imported.
                          iniciarServico(listaArquivo.get(position)[1]);
                          break;
                    case 1:
                          showMessage("Importação Cancelada !", TelaImportaArquivo.this);
                          break;
                }
            }
        });
        builder.show();
    }
    
    /**
     * Shows a dialog with a single OK button and no handler; act supplies the context for the
     * builder.
     */
    public void showMessage(String message, Activity act){
        
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle("Atenção");
        builder.setMessage(message);
        builder.setNeutralButton("OK", null);
        builder.show();
     
    }
    
    /**
     * Parses one unpacked load file. Each line is one record whose first field is its type: 0 is
     * the header holding the animal total, 1 a breeder, 2 a pasture/lot, 3 a live animal and 4 a
     * free number. Lines with any other type are skipped. A missing field or a non-numeric value
     * in a parsed field throws, and the exception goes on to the import task.
     */
    public ImportacaoBean lerArquivo (final String arquivo) throws Exception {
        
        System.gc();
        Log.i("DatacollectionMobile" ,"Entrei para ler um arquivo... ");
         ImportacaoBean importa = new ImportacaoBean();
         List<AnimalBean> listaAnimalVivo = new ArrayList<AnimalBean>();
         List<AnimalBean> listaAnimalLivre = new ArrayList<AnimalBean>();
         List<CriatorioTraceBean> listaCriatorio = new ArrayList<CriatorioTraceBean>();
         List<PastoLoteBean> listaPastoLote = new ArrayList<PastoLoteBean>();
         BufferedReader  in = null;
         String inputLine = "";
         String[] dados;
        
        try{
              File arquivoCarga = new File (arquivo);
              // Decoded as ISO-8859-15; a file saved in another encoding would have its accented
              // letters read wrongly.
              InputStreamReader inp = new InputStreamReader(new FileInputStream(arquivoCarga), "ISO-8859-15");
              in = new BufferedReader(inp);
                
               while (( inputLine = in.readLine()) != null){
                // The regex matches the literal separator |##|. A limit of -1 keeps trailing empty
                // fields, so field positions stay fixed: "4|##|x|##|" gives ["4", "x", ""] rather
                // than dropping the last element.
                dados = inputLine.split("[|][#][#][|]", -1);
                   
                 //Pegar a primeira linha onde contem o total de animais no arquivo.
                 if (dados[0].equals("0")) {
                     totalAnimal =  Integer.parseInt(dados[4]);
                     // Sets the bar's maximum as soon as the header is read, before any rows are
                     // inserted.
                     progressDialog.setMax(totalAnimal);
                 } else if (dados[0].equals("1")) {
                     listaCriatorio.add(addCriatorio(dados));
                 } else if (dados[0].equals("2")) {
                     listaPastoLote.add(addPastoLote(dados));
                 } else if (dados[0].equals("3")) {
                     listaAnimalVivo.add(addAnimalVivo(dados));
                 } else if (dados[0].equals("4")) {
                     listaAnimalLivre.add(addNumeroLivre(dados));
                 }
               }
               in.close();
               // The lists are attached only after the whole file has been read. A read or parse
               // error jumps past these lines and goes on to the caller, which rolls the import back.
               importa.setListaAnimalLivre(listaAnimalLivre);
               importa.setListaAnimalVivo(listaAnimalVivo);
               importa.setListaCriatorio(listaCriatorio);
               importa.setListaPastoLote(listaPastoLote);
        }catch (Exception e) {
            Log.w("DatacollectionMobile" ,"Erro ao ler o Arquivo : " + e.getMessage());
            throw e;
        }
        Log.i("DatacollectionMobile" ,"A Leitura foi finalizada... ");
        return importa;
    }
   
    /**
     * Builds a horizontal dialog that cannot be cancelled, because the task's onPreExecute and
     * lerArquivo both use progressDialog and expect it to exist. It then resets the counters and
     * starts a new task for the given archive path.
     */
    public void iniciarServico(final String arquivo){
          
          progressDialog = new ProgressDialog(this);
          progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
          progressDialog.setMessage("Aguarde, Importando Dados...");
          progressDialog.setCancelable(false);
          progressDialog.show();
          
          totCriatorio = totPasto = totAnimalVivo = totAnimalLivre = 0;
         new carregarProgresso().execute(arquivo);
          
    }
 
    //Adicionar os Animais Vivos 
    private AnimalBean addAnimalVivo(final String[] dados) {
         // Needs at least 30 fields, since index 29 is read. Fields 16, 23, 24 and 25 must be
         // numeric or parsing throws.
         AnimalBean animalVivo = new AnimalBean();
         animalVivo.set_id_animal(id_animal);
                  
         animalVivo.setD_atualizacao(dados[9]);
         // Consultation, death and slaughter-release dates are left null, and the flag on the next
         // lines is fixed at "N" for every live animal.
         animalVivo.setD_consulta_bnd(null);
         animalVivo.setD_identificacao(dados[6]);
         animalVivo.setD_inclusao_bnd(dados[8]);
         animalVivo.setD_inclusao_trace(dados[7]);
         animalVivo.setD_liberacao_abate(null);
         animalVivo.setD_morte(null);
         animalVivo.setD_movimentacao(dados[10]);
         animalVivo.setD_nascimento(dados[5]);
         animalVivo.setD_ultima_pessagem(dados[15]);
         animalVivo.setId_criatorio_trace(Long.parseLong(dados[24]));
         animalVivo.setId_pasto(Long.parseLong(dados[25]));
         animalVivo.setId_raca(Long.parseLong(dados[23]));
         animalVivo.setN_ultimo_peso(Double.parseDouble(dados[16]));
         animalVivo.setS_codigo_manejo(dados[3]);
         animalVivo.setS_codigo_proprio(dados[29]);
         animalVivo.setS_codigo_rfid(dados[2]);
         animalVivo.setS_codigo_sisbov(dados[1]);
         animalVivo.setS_codigo_sisbov_mae(dados[21]);
         animalVivo.setS_codigo_sisbov_pai(dados[22]);
         animalVivo.setS_flag_bnd("N");
         animalVivo.setS_latitude(dados[19]);
         animalVivo.setS_longitude(dados[20]);
         animalVivo.setS_observacao(dados[17]);
         animalVivo.setS_propriedade_identificacao(dados[14]);
         animalVivo.setS_propriedade_nascimento(dados[13]);
         animalVivo.setS_propriedade_origem(dados[18]);
         animalVivo.setS_sexo(dados[4]);
         animalVivo.setS_status_animal(dados[11]);
         animalVivo.setS_status_codigo(dados[12]);
         
         id_animal++;
        
         return animalVivo;
    }
    
    //Adicionar os Animais livres
    private AnimalBean addNumeroLivre(final String[] dados) {
         // Only fields 1, 3, 12 and 24 are used, and every date is set to null. The record still
         // needs at least 25 fields because index 24 is read.
         AnimalBean numerosLivre = new AnimalBean();
         numerosLivre.set_id_animal(id_animal);
        
         numerosLivre.setId_criatorio_trace(Long.parseLong(dados[24]));
         numerosLivre.setS_codigo_manejo(dados[3]);
         numerosLivre.setS_codigo_sisbov(dados[1]);
         numerosLivre.setS_status_codigo(dados[12]);
         numerosLivre.setD_nascimento(null);
         numerosLivre.setD_identificacao(null);
         numerosLivre.setD_inclusao_bnd(null);
         numerosLivre.setD_inclusao_trace(null);
         numerosLivre.setD_atualizacao(null);
         numerosLivre.setD_ultima_pessagem(null);
         numerosLivre.setD_movimentacao(null);
         numerosLivre.setD_morte(null);
         numerosLivre.setD_liberacao_abate(null);
         numerosLivre.setD_consulta_bnd(null);
    
        id_animal++;
         
        return numerosLivre;
   }
   
   //Adicionar Criatorio
    private CriatorioTraceBean  addCriatorio(final String[] dados) {
         // Reads fields 1 to 14, so a breeder line needs at least 15 fields. Fields 1 and 5 must
         // be numeric.
         CriatorioTraceBean criatorio = new CriatorioTraceBean();
         criatorio.set_id_criatorio_trace(Long.parseLong(dados[1]));
         criatorio.setD_validade(dados[13]);
         criatorio.setD_validade_eras(dados[11]);
         criatorio.setN_cod_bnd(Integer.parseInt(dados[5]));
         criatorio.setS_cnpj_cpf(dados[4]);
         criatorio.setS_estado(dados[10]);
         criatorio.setS_ie(dados[8]);
         criatorio.setS_municipio(dados[9]);
         criatorio.setS_nirf_incra(dados[6]);
         criatorio.setS_nome_criatorio_trace(dados[2]);
         criatorio.setS_nome_produtor(dados[3]);
         criatorio.setS_nome_propriedade(dados[7]);
         criatorio.setS_produtores(dados[12]);
         // Field 11 feeds both the ERAS validity date and the ERAS property.
         criatorio.setS_propriedade_eras(dados[11]);
         criatorio.setS_tipo_importacao(dados[14]);
         
        return criatorio;
   }
   
    //Adicionar Pasto/Lote
    private PastoLoteBean addPastoLote(final String[] dados) {
         // Reads fields 1 to 5; fields 1, 2 and 5 must be numeric.
         PastoLoteBean pasto_lote = new PastoLoteBean();
         
         //O mesmo ID e atribuido ao pasto e ao destino.
         pasto_lote.set_id_pasto_lote(Long.parseLong(dados[1])); 
         pasto_lote.setId_criatorio(Long.parseLong(dados[5]));
         pasto_lote.setId_destino(Long.parseLong(dados[1]));
         pasto_lote.setId_lote(Long.parseLong(dados[2]));
         pasto_lote.setS_nome_destino(dados[4]);
         pasto_lote.setS_nome_lote(dados[3]);
            
         return pasto_lote;
   }
    
    //Dialog com a barra horizontal
    @Override 
    protected Dialog onCreateDialog(int id) {
         // Only DIALOG_DOWNLOAD_PROGRESS (0) yields a dialog, which is horizontal and cannot be
         // cancelled; any other id returns null.
         switch (id) {
         case DIALOG_DOWNLOAD_PROGRESS: 
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Carregando os dados..");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
        default:
                return null;
         } 
   } 
    
 
 @Override
 public void onRequestPermissionsResult(int requestCode, String[] strings, int[] grantResults) {
  switch (requestCode) {
   // The literal 1 matches PERMISSION. Both branches only log, so the import flow does not change
   // with the answer.
   case 1: {
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
     Log.d("DD", "PERMISSAO CONCEDIDA");
    } else {
     Log.d("DD", "PERMISSAO NEGADA");
    }
   }
  }

 }

    
  /**
   * This is an inner class so the task can reach the outer progress dialog, counters and
   * lerArquivo.
   */
  class carregarProgresso extends AsyncTask <String , Integer , Boolean >{
        
        /**
         * A fresh task is created for each import, so this count starts at 0 every time.
         */
        int totalCarrega; 
        // The task's own connection: onStop closes the screen's while the import may still be
        // running. onPostExecute closes it.
        SQLiteDatabase database = new ComandosSql().abrirConexao(TelaImportaArquivo.this);
        
       @Override
       protected void onPreExecute() {
            super.onPreExecute();
               // Runs on the UI thread before doInBackground, so the bar starts from zero for each
               // import.
               progressDialog.setProgress(0);
       }
     
       @Override
       protected Boolean doInBackground(final String... params) {
                System.gc();
                boolean importou = false;
                List<String> listaArq = new ArrayList<String>();
                TsZip arquivoZip = new TsZip();
                // The transaction starts before unpacking. If descompactar returns false, nothing
                // is marked successful and importou stays false.
                database.beginTransaction();
               
                try {
                    if(arquivoZip.descompactar(params[0])) {
                        listaArq  = arquivoZip.getListaArquivo();    
                        
                       ImportacaoBean importaDados = null;    
                       BsCriatorioTrace bsCriatorio = new BsCriatorioTrace();
                       BsPastoLote bsPasto = new BsPastoLote();
                       BsAnimal bsAnimal = new BsAnimal();
                       
                       //Limpando o banco.
                       bsAnimal.deletar(database);
                       bsPasto.deletar(database) ;     
                       bsCriatorio.deletar(database);
                       
                        //Setar o Total de Animais a ser importado.
                       progressDialog.setMax(totalAnimal  );
                       
                       for (int i = 0; i < listaArq.size(); i++) {
                            importaDados = lerArquivo(listaArq.get(i));
                           
                            // If the maximum is still 0 after a file was parsed, it is set again
                            // from totalAnimal.
                            if(progressDialog.getMax() == 0) {
                                progressDialog.setMax(totalAnimal );
                            }
                            
                            List<CriatorioTraceBean> listaCriatorio = importaDados.getListaCriatorio();
                            List<PastoLoteBean> listaPastoLote = importaDados.getListaPastoLote();
                            List<AnimalBean> listaAnimalVivo = importaDados.getListaAnimalVivo();
                            List<AnimalBean> listaAnimalLivre = importaDados.getListaAnimalLivre();
                            
                            // The totals add up across every file in the archive. iniciarServico
                            // sets them to zero before each import.
                            totCriatorio = totCriatorio + listaCriatorio.size();
                            totPasto = totPasto + listaPastoLote.size(); 
                            totAnimalVivo = totAnimalVivo + listaAnimalVivo.size(); 
                            totAnimalLivre = totAnimalLivre + listaAnimalLivre.size(); 
                           
                            //Inserir Criatorio. 
                            for (int j = 0; j < listaCriatorio.size(); j++) {
                                bsCriatorio.inserir(listaCriatorio.get(j), database);
                            }

                            //Inserir PastoLote. 
                            for (int j = 0; j < listaPastoLote.size(); j++) {
                                bsPasto.inserir(listaPastoLote.get(j), database);
                            }

                             //Inserir Animais Vivos 
                            for (int j = 0; j < listaAnimalVivo.size(); j++) {
                                bsAnimal.inserir(listaAnimalVivo.get(j), database);
                                 // Live and free animals both count toward the bar. With a header
                                 // total of 100, 60 live plus 40 free animals fill it exactly.
                                 totalCarrega++;
                                 publishProgress(totalCarrega);
                            }
                             
                             //Inserir Animais Livres
                            for (int j = 0; j < listaAnimalLivre.size(); j++) {
                                bsAnimal.inserir(listaAnimalLivre.get(j), database);
                                 totalCarrega++;
                                 publishProgress(totalCarrega);
                            }
                          System.gc();
                     }
                      // Runs only after every unpacked file has been inserted. An exception in any
                      // file skips it and the commit.
                      arquivoZip.apagarLista();
                      // Marks success so the endTransaction in finally commits. Without this line
                      // endTransaction rolls back everything, including the deletes.
                      database.setTransactionSuccessful();
                      importou = true;
                    }
                   
                }catch (Exception e) {
                    e.printStackTrace();
                    // rolled back: nothing of the load was imported
                    totCriatorio = totPasto = totAnimalVivo = totAnimalLivre = 0;
                }finally{
                       database.endTransaction();
                }

            // onPostExecute tells from this result whether the load was imported.
            return importou;
      }
      
      @Override
       protected void onProgressUpdate(Integer... progress) {
              // Called on the UI thread for each publishProgress from doInBackground.
              progressDialog.setProgress(progress[0]);
       }
       
      @Override
      protected void onPostExecute(final Boolean resultado) {
                // Closes the task's own connection whatever the result.
                new ComandosSql().fechar(database);
                progressDialog.dismiss();
                dgPersonalizado = new DialogPersonalizado(TelaImportaArquivo.this);
                
                String msg = "";
                // After a failure the totals were set back to 0, so the summary shows zeros next
                // to the failure title.
                msg += "Total de Criatório : " + totCriatorio + "\n";
                msg += "Total de Pasto/Lote : " + totPasto + "\n";
                msg += "Total de Animais Vivos  : " + totAnimalVivo + "\n";
                msg += "Total de Animais Livres : " + totAnimalLivre + "\n";

               dgPersonalizado.setNeutralButton("OK", null);
               dgPersonalizado.Chamar(msg, resultado ? "Carga Importada com Sucesso !" : "A Carga Não Pode ser Importada !");
       }
    }
}
