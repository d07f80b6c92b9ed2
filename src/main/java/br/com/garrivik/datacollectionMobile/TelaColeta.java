/*
 * Fragment with a menu of buttons, each launching one collection activity from the host activity.
 * Every click first checks that the button's activity is not finishing, and the cast there
 * requires the button's context to be an Activity. While the fragment is resumed, a key listener
 * on its root view lets a first Back press finish the host activity.
 */
package br.com.garrivik.datacollectionMobile;

import android.app.Activity;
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
import br.com.garrivik.datacollectionMobile.visao.TelaListMelhoramentoPendente;

public class TelaColeta extends Fragment {
	private View mView;
	private Button btnNascimento, btnMorte, btnContagem, btnAnotacao, btnConsultaAnimal, btnMelhoramento;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container, because the fragment manager adds the
		// returned view itself.
		mView = inflater.inflate(R.layout.tela_coleta, container, false);
		btnNascimento = (Button) mView.findViewById(R.id.btnChamaNascimento);
		btnMorte = (Button) mView.findViewById(R.id.btnChamaMorte);
		btnContagem = (Button) mView.findViewById(R.id.btnChamaContagem);
		btnAnotacao = (Button) mView.findViewById(R.id.btnChamaAnotacao);
		btnConsultaAnimal = (Button) mView.findViewById(R.id.btnChamaConsultaAnimal);
		btnMelhoramento = (Button) mView.findViewById(R.id.btnChamaMelhoramento);

		btnNascimento.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Skips the launch if the host activity is already closing, so no screen opens
				// over an activity that is being finished.
				if (!((Activity) v.getContext()).isFinishing()) {
					startActivity(new Intent(getActivity(), TelaNascimento.class));
				}
			}
		});

		btnMorte.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!((Activity) v.getContext()).isFinishing()) {
					startActivity(new Intent(getActivity(), TelaMorte.class));
				}
			}
		});
		btnContagem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!((Activity) v.getContext()).isFinishing()) {
					startActivity(new Intent(getActivity(), TelaContagemLote.class));
				}
			}
		});

		btnAnotacao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!((Activity) v.getContext()).isFinishing()) {
					startActivity(new Intent(getActivity(), TelaAnotacaoGeral.class));
				}
			}
		});
		btnConsultaAnimal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!((Activity) v.getContext()).isFinishing()) {
					startActivity(new Intent(getActivity(), TelaConsultaAnimal.class));
				}
			}
		});
		btnMelhoramento.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!((Activity) v.getContext()).isFinishing()) {
					startActivity(new Intent(getActivity(), TelaListMelhoramentoPendente.class));
				}

			}
		});

		return mView;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Set in onResume because getView() is non-null only after onCreateView; each resume
		// replaces the listener set on an earlier one.
		getView().setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// getRepeatCount() == 0 takes only the first press, so holding Back does not fire
				// again; returning true consumes it, and other keys pass on.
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
