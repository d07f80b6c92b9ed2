/*
 * Shows one pending improvement record read-only on a bound screen and forwards it to the
 * conformation step. The two-argument constructor opens the database and copies the bean's fields
 * into observables as display text. btContinuar wraps the same bean and starts the next activity.
 * With the one-argument constructor no bean is set and no field is filled.
 */
package br.com.garrivik.datacollectionMobile.ViewModel;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoDatacollectionBean;
import br.com.garrivik.datacollectionMobile.Beans.MelhoramentoGeneticoBean;
import br.com.garrivik.datacollectionMobile.banco.DatabaseControle;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.garrivik.datacollectionMobile.visao.TelaMLGeneticoConformacao;

import gueei.binding.Command;
import gueei.binding.observables.StringObservable;

public class DadosMelhoramentoVM {

	private Context context;
	private SQLiteDatabase database;
	/**
	 * abrirConexao receives the current database field, still null at that point, and its result
	 * replaces it.
	 */
	private DatabaseControle dbControle = new DatabaseControle();

	private MelhoramentoDatacollectionBean mlDatacollection;

	public StringObservable edCodigo = new StringObservable();
	public StringObservable edSexo = new StringObservable();
	public StringObservable edRaca = new StringObservable();
	public StringObservable edPastoLote = new StringObservable();
	public StringObservable edDtNascimento = new StringObservable();
	public StringObservable edIdade = new StringObservable();
	public StringObservable edPeso = new StringObservable();
	public StringObservable edAltura = new StringObservable();
	public StringObservable edPmEscrotal = new StringObservable();
	public StringObservable edCriatorio = new StringObservable();
	public StringObservable edLoteManejo = new StringObservable();
 
	/**
	 * Wraps the bean shown here in a new MelhoramentoGeneticoBean and copies its collection date.
	 * It then starts TelaMLGeneticoConformacao from the clicked view's context, passing the
	 * wrapper under the key "mlGenetico" and the improvement flow marker under "FLUXO".
	 */
	public Command btContinuar = new Command() {
		@Override
		public void Invoke(View v, Object... args) {
			MelhoramentoGeneticoBean mlGenetico = new MelhoramentoGeneticoBean();
			mlGenetico.setMelhoramentoData(mlDatacollection);
			mlGenetico.setD_COLETA(mlDatacollection.getD_COLETA());

			Bundle b = new Bundle();
			b.putSerializable("mlGenetico", mlGenetico);
			b.putString("FLUXO", Funcoes.FLUXO_MELHORAMENTO);

			Intent i = new Intent(v.getContext(),
					TelaMLGeneticoConformacao.class);

			i.putExtras(b);
			v.getContext().startActivity(i);

		}
	};


	public DadosMelhoramentoVM(Context context) {
		this.context = context;
	} 
	
	public DadosMelhoramentoVM(Context context, MelhoramentoDatacollectionBean mlData) {
		this.context = context;
		this.mlDatacollection = mlData;
		
		database = dbControle.abrirConexao(database, this.context);
		popularDados();

	}

	/**
	 * Sex "M" and "F" map to their names and anything else to "Indefinido". Weight gets " kg"
	 * while height and scrotal perimeter get " cm", so a weight of 350.5 becomes "350.5 kg". Any
	 * exception stops the copy and is only printed, so the fields after the failing step keep
	 * their previous values.
	 */
	private void popularDados() {
		try {
			edCodigo.set(mlDatacollection.getS_CODIGO_SISBOV());
			if (mlDatacollection.getS_SEXO().equals("M")) {
				edSexo.set("Macho");
			} else if (mlDatacollection.getS_SEXO().equals("F")) {
				edSexo.set("Fêmea");
			} else {
				edSexo.set("Indefinido");
			}

			edRaca.set(mlDatacollection.getS_RACA());
			edPastoLote.set(mlDatacollection.getS_PASTO_LOTE());
			edDtNascimento.set(Funcoes.formataDataBr(mlDatacollection
					.getD_NASCIMENTO()));
			edIdade.set(String.valueOf(mlDatacollection.getN_IDADE()));
			edPeso.set(String.valueOf(mlDatacollection.getN_PESO()) + " kg");
			edAltura.set(String.valueOf(mlDatacollection.getN_ALTURA()) + " cm");
			edPmEscrotal.set(String.valueOf(mlDatacollection
					.getN_PERIMETRO_ESCROTAL()) + " cm");
			edCriatorio.set(mlDatacollection.getS_CRIATORIO());
			edLoteManejo.set(mlDatacollection.getS_GRUPO_MANEJO());

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
