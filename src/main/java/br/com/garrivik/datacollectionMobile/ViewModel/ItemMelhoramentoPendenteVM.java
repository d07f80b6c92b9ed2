/*
 * Row model for the pending-improvement list. Each field reads the cursor column whose name it is
 * given, so every name must match a column in the cursor that ListMelhoramentosPendenteVM sets on
 * its collection. Selecionar copies these values one by one into a MelhoramentoDatacollectionBean.
 */
package br.com.garrivik.datacollectionMobile.ViewModel;

import gueei.binding.cursor.FloatField;
import gueei.binding.cursor.IdField;
import gueei.binding.cursor.IntegerField;
import gueei.binding.cursor.LongField;
import gueei.binding.cursor.RowModel;
import gueei.binding.cursor.StringField;

public class ItemMelhoramentoPendenteVM extends RowModel{
		 
		/**
		 * Reads the "_ID" column, which Selecionar copies into the bean's id.
		 */
		public IdField _ID = new IdField("_ID");
		public LongField ID_COLETA = new LongField("ID_COLETA");
		public LongField ID_CRIATORIO = new LongField("ID_CRIATORIO");
		public LongField ID_OPERACAO = new LongField("ID_OPERACAO");
		public StringField S_OPERACAO = new StringField("S_OPERACAO");
		public StringField S_CODIGO_SISBOV = new StringField("S_CODIGO_SISBOV");
		public StringField S_CODIGO_MANEJO = new StringField("S_CODIGO_MANEJO");
		public StringField S_CRIATORIO = new StringField("S_CRIATORIO");
		public StringField S_SEXO = new StringField("S_SEXO");
		public StringField S_RACA = new StringField("S_RACA");
		public StringField S_PASTO_LOTE = new StringField("S_PASTO_LOTE");
		public StringField S_PENDENTE = new StringField("S_PENDENTE");
		public StringField D_NASCIMENTO = new StringField("D_NASCIMENTO");
		public StringField D_COLETA = new StringField("D_COLETA");
		/**
		 * Weight is read as a float, and Selecionar converts it to a double through its string
		 * form.
		 */
		public FloatField N_PESO = new FloatField("N_PESO");
		public IntegerField N_IDADE = new IntegerField("N_IDADE");
		public IntegerField N_ALTURA = new IntegerField("N_ALTURA");
		public IntegerField N_PERIMETRO_ESCROTAL = new IntegerField("N_PERIMETRO_ESCROTAL");
		public StringField S_GRUPO_MANEJO = new StringField("S_GRUPO_MANEJO");

}
