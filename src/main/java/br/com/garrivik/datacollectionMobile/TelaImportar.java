/*
 * Import menu screen with two buttons: one opens the web-service import Activity and the other
 * opens the file import Activity TelaImportaArquivo. While this screen is resumed, a back key
 * press on its view finishes the host activity instead of going back in the usual way.
 */
package br.com.garrivik.datacollectionMobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.sfw.datacoolectionMobile.R;

public class TelaImportar extends Fragment {
    
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         // The view is not attached to the container here; the fragment framework adds the
         // returned view itself.
         mView = inflater.inflate(R.layout.tela_importar, container, false);
         
         Button btnImportarWs = (Button) mView.findViewById(R.id.btnImportarWS);
         btnImportarWs.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
                chamarTelaImportarWs();
            }
        });
        
        Button btnImportarArquivo = (Button) mView.findViewById(R.id.btnImportarArq);
        btnImportarArquivo.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
                chamarTelaImportaArquivo();
            }
        });
             
        return mView;
    }

   @Override
   public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
   }
   
   //Tela  para  importar via WEB SERVICE
   private void  chamarTelaImportarWs() {
        Intent importar = new Intent(getActivity(), TelaImportarWs.class);
        startActivity(importar);
    }
    
    //Tela   para  importar Arquivo 
    private void chamarTelaImportaArquivo() {
         Intent importa = new Intent(getActivity(), TelaImportaArquivo.class);
         startActivity(importa);
    }
    
     @Override
     public void onResume() {
        super.onResume();
        // getView returns the view built in onCreateView. The listener only receives keys while
        // that view has focus.
        getView().setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            
               // A repeat count of 0 means only the first press acts, so holding the key does not
               // finish the activity again.
               if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                   
                   Log.i("DatacollectionMobile" ," Fechar a aplicação");
                   getActivity().finish();
               
                   // Returning true consumes the back press. Any other key returns false and is
                   // handled as usual.
                   return true;
                }
                return false;
            }
        });
    }
}
