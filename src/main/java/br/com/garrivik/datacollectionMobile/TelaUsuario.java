/*
 * Screen for entering or editing a user name and password through BsUsuario. onCreate opens the
 * database and binds the two fields and the save button. When the launching Intent has extras, it
 * loads the user with the "_id" extra and fills both fields. Saving requires a non-empty user name
 * and passes the values and the loaded id to BsUsuario.salvar. On success a dialog appears whose
 * OK opens TelaConfiguracaoUsuario and finishes this screen; the back key does the same. The
 * database handle opens in onCreate and onStart and closes in onStop, so saving uses the handle
 * from the latest start.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.UsuarioBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;
import br.com.garrivik.datacollectionMobile.banco.ComandosSql;

public class TelaUsuario extends Activity {

	private EditText edtSenha;
	private EditText edtUsuario;
	private Button btnSalvar;
	private SQLiteDatabase database;
	private BsUsuario bsUsuario = new BsUsuario();
	private Long id_usuario;
	
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.tela_usuario);

		abrirConexao();

		btnSalvar = (Button) findViewById(R.id.btnSalvarUsuario);

		edtUsuario = (EditText) findViewById(R.id.edtUsuario);

		edtSenha = (EditText) findViewById(R.id.edtSenha);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {

			/* Resgatamos o id do usuario enviado por parametro */

			id_usuario = extras.getLong("_id");

			// getLong returns a primitive that is boxed here, so this check passes whenever extras
			// exist. A missing "_id" key gives 0, and that id is then looked up.
			if (id_usuario != null) {

				UsuarioBean mUsuario = bsUsuario.consultar(id_usuario, database);

				edtUsuario.setText(mUsuario.getS_usuario());

				edtSenha.setText(mUsuario.getS_senha());

			}

		}

		btnSalvar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				salvarUsuario(edtUsuario.getText().toString(), edtSenha.getText().toString());

			}

		});

	}	
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.i("DatacollectionMobile", "Fechei o Banco na : " + getLocalClassName());

		// The reference is dropped with the handle, so abrirConexao's null check reopens it when
		// onStart runs.
		new ComandosSql().fechar(database);
		database = null;

	}

	@Override
	public void onStart() {
		super.onStart();
		// onCreate already opened the handle, so on the first start this call finds database set
		// and skips; after onStop has cleared it, this call reopens it.
		abrirConexao();

	}

	
	public void abrirConexao(){

		Log.i("DatacollectionMobile", "Abrir o Banco na : " + getLocalClassName());

		if (database == null) {
			Log.i("DatacollectionMobile", "Abrir o Banco na : " + getLocalClassName());

			database = new ComandosSql().abrirConexao(this);
		}

	}
	
	public void salvarUsuario(String usuario,String senha) {

		/**
		 * Verificamos se o campo usuario esta vazio
		 */

		if (!usuario.equals("")) {

			/* Salvamos o usuario com o id especificado */
			
			UsuarioBean usuarioBean = new UsuarioBean();
			usuarioBean.setS_usuario(usuario);
			usuarioBean.setS_senha(senha);
			// id_usuario is null when the screen started without extras; otherwise it holds the
			// value read in onCreate.
			usuarioBean.set_id_usuario(id_usuario);
			boolean retorno = bsUsuario.salvar(usuarioBean,database);

			if (retorno) {

				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("Usuário...");
				// The dialog is not cancelable, so it can only be closed with OK, which leads to
				// the configuration screen.
				dialog.setMessage("Usuário Salvo com Sucesso !").setCancelable(false).setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								chamarTelaConfUsuario();
							}
						});
				dialog.create().show();

			} else {

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Aviso");
				builder.setMessage("Erro ao Salvar o usuário !");
				builder.setNeutralButton("Ok", null);
				builder.show();
			}

		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Aviso");
			builder.setMessage("O Campo \"Usuário\" é Obrigatório !");
			builder.show();
			edtUsuario.setFocusableInTouchMode(true);

		}

	}

	public void chamarTelaConfUsuario() {
		Intent servico = new Intent(this, TelaConfiguracaoUsuario.class);
		startActivity(servico);
		// finish() removes this screen, so going back from the configuration screen does not
		// return here, and onStop then closes the database.
		finish();

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chamarTelaConfUsuario();

			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

}
