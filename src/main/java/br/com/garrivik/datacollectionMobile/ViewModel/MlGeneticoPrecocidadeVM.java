/*
 * Records a score from 1 to 9 through setN_PRECOCIDADE on a genetic-improvement bean, then moves
 * to the next screen. Each of the nine commands holds one fixed number. When invoked, it writes
 * that number, puts the bean under "mlGenetico" and the flow string under "FLUXO" in a Bundle, and
 * starts an activity from the clicked view's context. The next screen is TelaMLGeneticoMusculatura
 * when the flow equals Funcoes.FLUXO_MELHORAMENTO, and TelaMelhoramentoGenetico otherwise.
 */
package br.com.garrivik.datacollectionMobile.ViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoMusculatura;
import br.com.garrivik.datacollectionMobile.visao.TelaMelhoramentoGenetico;

import gueei.binding.Command;
import gueei.binding.observables.StringObservable;

public class MlGeneticoPrecocidadeVM {

	/**
	 * The constructor replaces this default bean, so the commands write into the object the caller
	 * passed in.
	 */
	private MelhoramentoGeneticoBean mlGenetico = new MelhoramentoGeneticoBean();
	private String fluxo;
	public StringObservable txtTitulo = new StringObservable();
	
	public MlGeneticoPrecocidadeVM(MelhoramentoGeneticoBean mlGenetico, String fluxo) {
		super();
		
		this.mlGenetico = mlGenetico;
		this.fluxo = fluxo;
		
		txtTitulo.set("Precocidade");
	}
	
	public NumberCommand Number9 = new NumberCommand(9);
	public NumberCommand Number8 = new NumberCommand(8);
	public NumberCommand Number7 = new NumberCommand(7);
	public NumberCommand Number6 = new NumberCommand(6);
	public NumberCommand Number5 = new NumberCommand(5);
	public NumberCommand Number4 = new NumberCommand(4);
	public NumberCommand Number3 = new NumberCommand(3);
	public NumberCommand Number2 = new NumberCommand(2);
	public NumberCommand Number1 = new NumberCommand(1);
	
	private class NumberCommand extends Command {
		
	    private int mNumber;

	    public NumberCommand(int number) {
	        mNumber = number;
	    }
	    
		@Override
		public void Invoke(View view, Object... args) {
	        mlGenetico.setN_PRECOCIDADE(mNumber);
			
			Bundle bundle = new Bundle();
			bundle.putSerializable("mlGenetico", mlGenetico);
			bundle.putString("FLUXO", fluxo);
			
			Intent intent;
			// A null fluxo throws NullPointerException here, after the score has already been set
			// on the bean.
			if (fluxo.equals(Funcoes.FLUXO_MELHORAMENTO))
				intent = new Intent(view.getContext(), TelaMLGeneticoMusculatura.class);
			else
				intent = new Intent(view.getContext(), TelaMelhoramentoGenetico.class);
			
			intent.putExtras(bundle);
			
			view.getContext().startActivity(intent);			
			
		}
	}
	
}
