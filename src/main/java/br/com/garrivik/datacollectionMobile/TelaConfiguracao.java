/*
 * Fragment that shows the configuration menu as a three-row list and opens the matching settings
 * activity when a row is tapped. montarLista builds the rows and wires clicks to selectMenu, which
 * maps the clicked position to an activity. While the fragment is resumed, a first Back press on
 * its root view finishes the host activity.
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
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.adapter.AdapterConfiguracao;
import br.com.garrivik.datacollectionMobile.layout.ListaSimples;

import java.util.ArrayList;
import java.util.List;

public class TelaConfiguracao extends Fragment {

	private View mView;
	private ListView lvConfiguracao;
	private List<ListaSimples> lista;

	public TelaConfiguracao() {
		// Required empty public constructor
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.tela_configuracao, container, false);
		montarLista();

		return mView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Called from onCreateView, so mView is already inflated when the list view is looked up.
	 */
	private void montarLista() {
		lvConfiguracao = (ListView) mView.findViewById(R.id.lvMenuConf);
		lista = new ArrayList<>();

		// Row order is the contract with selectMenu: positions 0, 1 and 2 here must stay aligned
		// with its cases, or a tap opens the wrong screen.
		lista.add(new ListaSimples("Usuário Trace", R.drawable.ic_social_person));
		lista.add(new ListaSimples("Configurações Gerais", R.drawable.ic_action_settings));
		lista.add(new ListaSimples("Criatórios WS", R.drawable.ic_file_cloud_upload));

		AdapterConfiguracao configuracao = new AdapterConfiguracao(getActivity(), lista);
		lvConfiguracao.setAdapter(configuracao);

		lvConfiguracao.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int i, long l) {
				selectMenu(i);

			}
		});

	}

	protected void selectMenu(int i) {
		Log.i("DatacollectionMobile", "Posicao : " + i);

		// Positions outside 0 to 2 fall through with no action.
		switch (i) {
		case 0:
			startActivity(new Intent(getActivity(), TelaConfiguracaoUsuario.class));
			break;
		case 1:
			startActivity(new Intent(getActivity(), TelaConfiguracaoColeta.class));
			break;
		case 2:
			startActivity(new Intent(getActivity(), TelaListaCriatorio.class));
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Same Back handling as the collection menu: the first, non-repeated press finishes the
		// host activity and is consumed.
		getView().setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

					Log.i("DatacollectionMobile", " Fechar a aplicação");
					getActivity().finish();
					return true;
				}
				return false;
			}
		});
	}
}
