package br.com.garrivik.datacollectionMobile;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static br.com.garrivik.datacollectionMobile.CenarioNascimento.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsNascimentoAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.layout.DataPersonalizada;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelaNascimentoTest {

    @Before
    public void setUp() {
        preparar();
    }

    private TelaNascimento abrir() {
        return Robolectric.buildActivity(TelaNascimento.class,
                new Intent(RuntimeEnvironment.getApplication(), TelaNascimento.class)).setup().get();
    }

    @Test
    public void registraUmNascimentoPelaTela() {
        TelaNascimento tela = abrir();
        digitar(tela, R.id.edtCodigo, livre(1));
        digitar(tela, R.id.edtCodigoRFID, "982 000123456789");
        digitar(tela, R.id.edtCodigoProprio, "B-17");
        digitar(tela, R.id.edtCodigoMae, MAE);
        digitar(tela, R.id.edtCodigoPai, PAI);
        escolherData(tela, R.id.btnDtNascimento, 2024, 2, 1);
        escolherData(tela, R.id.btnDtIdentificacao, 2024, 2, 12);
        digitar(tela, R.id.edtPesoNascimento, "32.5");
        escolher(tela, R.id.spinner_nascimento_raca, 1);
        escolher(tela, R.id.spinner_nascimento_sexo, 1);
        escolher(tela, R.id.spinner_status_umbigo, 2);
        escolher(tela, R.id.spinner_local_nasc, 1);
        digitar(tela, R.id.edtAnotacaoNascimento, "parto normal");
        clicar(tela, R.id.btnSalvarNascimento);

        assertTrue(mensagem().startsWith("Diferença entre o Nascimento e a Identificação é maior que 7 dias!"));
        assertEquals(0, nascimento(livre(1)).get_id_nascimento_animal());
        responder(BUTTON_POSITIVE);
        assertEquals("Coleta de Nascimento Salva Com Sucesso!", mensagem());

        NascimentoAnimalBean n = nascimento(livre(1));
        assertEquals("2024-03-01", n.getD_nascimento());
        assertEquals("2024-03-12", n.getD_identificacao());
        assertEquals("982 000123456789", n.getS_codigo_rfid());
        assertEquals("B-17", n.getS_codigo_proprio());
        assertEquals(MAE, n.getS_codigo_sisbov_mae());
        assertEquals(PAI, n.getS_codigo_sisbov_pai());
        assertEquals(livre(1).substring(11), n.getS_codigo_manejo());
        assertEquals(32.5, n.getN_peso(), 0);
        assertEquals(new BsRaca().counsultar(true, db).get(1).get_id_raca(), n.getId_raca());
        assertEquals("F", n.getS_sexo());
        assertEquals(1, n.getId_pasto_lote());
        assertEquals("S", n.getS_status_umbigo());
        assertEquals("M", n.getS_local_nasc());
        assertEquals("parto normal", n.getS_anotacao_nasc());
        assertEquals(10, n.getId_criatorio_trace());
        assertEquals(1, n.getId_usuario());

        // the form is ready for the next calf, dated today
        String hoje = new DataPersonalizada().updateDisplay();
        assertEquals("", texto(tela, R.id.edtCodigo));
        assertEquals("", texto(tela, R.id.edtCodigoMae));
        assertEquals("", texto(tela, R.id.edtPesoNascimento));
        assertEquals(hoje, texto(tela, R.id.btnDtNascimento));
        assertEquals(hoje, texto(tela, R.id.edDTNascimento));
        assertEquals(hoje, texto(tela, R.id.edDtIdentificacao));
    }

    @Test
    public void editaUmNascimentoPelaListaDoRelatorio() {
        NascimentoAnimalBean gravado = nascimentoGravado(livre(2), MAE, "2024-03-01");
        gravado.setS_codigo_rfid("982 000000000002");
        gravado.setS_codigo_proprio("B-2");
        gravado.setD_identificacao("2024-03-03");
        new BsNascimentoAnimal().salvarNascimento(gravado, db);

        // TelaListaColeta opens the list of one collection day (dd/MM/yyyy)
        Intent doDia = new Intent(RuntimeEnvironment.getApplication(), TelaListaNascimento.class)
                .putExtra("Info_coleta", Funcoes.getData("dd/MM/yyyy"));
        TelaListaNascimento lista = Robolectric.buildActivity(TelaListaNascimento.class, doDia).setup().get();
        idle();
        ((ListView) lista.findViewById(R.id.listViewData)).getChildAt(0).performClick();
        Dialog detalhe = ShadowDialog.getLatestDialog();
        assertEquals("982 000000000002", ((TextView) detalhe.findViewById(R.id.txtCodigoRFID)).getText().toString());
        detalhe.findViewById(R.id.btnSalvarNascimento).performClick();
        Intent editar = shadowOf(lista).getNextStartedActivityForResult().intent;
        assertEquals(gravado.get_id_nascimento_animal(), editar.getLongExtra("_id", 0));

        TelaNascimento tela = Robolectric.buildActivity(TelaNascimento.class, editar).setup().get();
        assertEquals(livre(2), texto(tela, R.id.edtCodigo));
        assertFalse(tela.findViewById(R.id.edtCodigo).isEnabled());
        assertEquals("B-2", texto(tela, R.id.edtCodigoProprio));
        assertEquals("01/03/2024", texto(tela, R.id.btnDtNascimento));
        assertEquals("03/03/2024", texto(tela, R.id.btnDtIdentificacao));
        escolherData(tela, R.id.btnDtNascimento, 2024, 1, 28);
        digitar(tela, R.id.edtPesoNascimento, "31");
        ((CheckBox) tela.findViewById(R.id.ckGemeos)).setChecked(true);
        clicar(tela, R.id.btnSalvarNascimento);
        assertEquals("Coleta de Nascimento Salva Com Sucesso!", mensagem());
        responder(BUTTON_NEUTRAL);
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
        assertTrue(tela.isFinishing());

        NascimentoAnimalBean editado = nascimento(livre(2));
        assertEquals(gravado.get_id_nascimento_animal(), editado.get_id_nascimento_animal());
        assertEquals("2024-02-28", editado.getD_nascimento());
        assertEquals("2024-03-03", editado.getD_identificacao());
        assertEquals(31, editado.getN_peso(), 0);
        assertTrue(editado.isGemeo());
        assertEquals("982 000000000002", editado.getS_codigo_rfid());

        shadowOf(lista).receiveResult(editar, Activity.RESULT_OK, new Intent());
        assertFalse(detalhe.isShowing());

        // a second edit changes the RFID and own code
        tela = Robolectric.buildActivity(TelaNascimento.class, editar).setup().get();
        digitar(tela, R.id.edtCodigoRFID, "982 000000000022");
        digitar(tela, R.id.edtCodigoProprio, "B-22");
        clicar(tela, R.id.btnSalvarNascimento);
        assertEquals("Coleta de Nascimento Salva Com Sucesso!", mensagem());
        assertEquals("982 000000000022", nascimento(livre(2)).getS_codigo_rfid());
        assertEquals("B-22", nascimento(livre(2)).getS_codigo_proprio());
    }

    @Test
    public void osBotoesDeLeituraChamamOLeitorEPreenchemOsCampos() throws Exception {
        // the barcode scanner app is installed
        ComponentName leitor = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        IntentFilter filtro = new IntentFilter("com.google.zxing.client.android.SCAN");
        filtro.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager pacotes = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pacotes.addActivityIfNotPresent(leitor);
        pacotes.addIntentFilterForActivity(leitor, filtro);
        TelaNascimento tela = abrir();

        lerCodigo(tela, R.id.btnCodBarras, "0" + livre(3));
        assertEquals(livre(3), texto(tela, R.id.edtCodigo));
        lerCodigo(tela, R.id.btnCodBarrasRFID, "0982000123456789");
        assertEquals("982 000123456789", texto(tela, R.id.edtCodigoRFID));
        lerCodigo(tela, R.id.btnCodBarrasRFID, "10982000123456789");
        assertEquals("982000123456789", texto(tela, R.id.edtCodigoRFID));
        lerCodigo(tela, R.id.btnCodBarrasRFID, "98200012345");
        assertEquals("982000123456789", texto(tela, R.id.edtCodigoRFID));
    }

    /** Taps a scan button and answers the scanner's intent with a code. */
    private static void lerCodigo(TelaNascimento tela, int botao, String codigo) {
        clicar(tela, botao);
        Intent leitura = shadowOf(tela).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", leitura.getAction());
        shadowOf(tela).receiveResult(leitura, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", codigo));
        idle();
    }
}
