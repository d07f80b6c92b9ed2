/*
 * Drives the birth screen under Robolectric using the shared state and helpers statically imported
 * from CenarioNascimento (preparar, db, digitar, escolher, escolherData, clicar, mensagem,
 * responder, nascimento, nascimentoGravado and the animal code constants). The screen is opened
 * from the main screen's first tab, or rebuilt from the edit intent that the report list starts.
 * The tests cover a full new record behind the over-7-days warning, edits from the report list,
 * one field error per bad value, the chain of confirmation dialogs about the mother, saving with
 * no lot, and the scan buttons answered by a registered scanner activity. Each test reads the
 * results back through nascimento(...) on the same database.
 */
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
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.PastoLoteBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsNascimentoAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.layout.DataPersonalizada;
import br.com.garrivik.datacollectionMobile.util.Funcoes;
import br.com.sfw.datacoolectionMobile.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TelaNascimentoTest {

    @Before
    public void setUp() {
        // preparar fills the shared db of CenarioNascimento before each test; tearDown closes it.
        preparar();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /** Coletar tab of the main screen, Nascimento. */
    private TelaNascimento abrir() {
        DatacollectionMobile principal = Cenario.principal();
        Cenario.aba(principal, 0).findViewById(R.id.btnChamaNascimento).performClick();
        return Cenario.proxima(principal, TelaNascimento.class);
    }

    @Test
    public void registraUmNascimentoPelaTela() {
        TelaNascimento tela = abrir();
        digitar(tela, R.id.edtCodigo, livre(1));
        digitar(tela, R.id.edtCodigoRFID, "982 000123456789");
        digitar(tela, R.id.edtCodigoProprio, "B-17");
        digitar(tela, R.id.edtCodigoMae, MAE);
        digitar(tela, R.id.edtCodigoPai, PAI);
        // Months are 0-based in this helper: (2024, 2, 1) is stored as 2024-03-01, and (2024, 2,
        // 12) as 2024-03-12.
        escolherData(tela, R.id.btnDtNascimento, 2024, 2, 1);
        escolherData(tela, R.id.btnDtIdentificacao, 2024, 2, 12);
        digitar(tela, R.id.edtPesoNascimento, "32.5");
        escolher(tela, R.id.spinner_nascimento_raca, 1);
        escolher(tela, R.id.spinner_nascimento_sexo, 1);
        escolher(tela, R.id.spinner_status_umbigo, 2);
        escolher(tela, R.id.spinner_local_nasc, 1);
        digitar(tela, R.id.edtAnotacaoNascimento, "parto normal");
        clicar(tela, R.id.btnSalvarNascimento);

        // Birth on 1 March and identification on 12 March are 11 days apart, over the limit of 7,
        // so a question is shown and nothing is saved until it is answered.
        assertTrue(mensagem().startsWith("Diferença entre o Nascimento e a Identificação é maior que 7 dias!"));
        assertEquals(0, nascimento(livre(1)).get_id_nascimento_animal());
        // The positive answer continues the save that the question held back.
        responder(BUTTON_POSITIVE);
        assertEquals("Coleta de Nascimento Salva Com Sucesso!", mensagem());

        NascimentoAnimalBean n = nascimento(livre(1));
        assertEquals("2024-03-01", n.getD_nascimento());
        assertEquals("2024-03-12", n.getD_identificacao());
        assertEquals("982 000123456789", n.getS_codigo_rfid());
        assertEquals("B-17", n.getS_codigo_proprio());
        assertEquals(MAE, n.getS_codigo_sisbov_mae());
        assertEquals(PAI, n.getS_codigo_sisbov_pai());
        assertEquals("10001", n.getS_codigo_manejo());
        assertEquals(32.5, n.getN_peso(), 0);
        // Spinner index 1 maps to element 1 of the race list returned by counsultar(true, db), so
        // the stored race id is read from that same list.
        assertEquals(new BsRaca().counsultar(true, db).get(1).get_id_raca(), n.getId_raca());
        // Indexes picked above map to stored codes: sex 1 to "F", navel status 2 to "S",
        // birthplace 1 to "M".
        assertEquals("F", n.getS_sexo());
        assertEquals(1, n.getId_pasto_lote());
        assertEquals("S", n.getS_status_umbigo());
        assertEquals("M", n.getS_local_nasc());
        assertEquals("parto normal", n.getS_anotacao_nasc());
        // Lot 1, breeder 10 and user 1 are not typed; they come from the scenario.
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
        // nascimentoGravado returns the saved bean with its id, so changing it and saving again
        // updates that row.
        NascimentoAnimalBean gravado = nascimentoGravado(livre(2), MAE, "2024-03-01");
        gravado.setS_codigo_rfid("982 000000000002");
        gravado.setS_codigo_proprio("B-2");
        gravado.setD_identificacao("2024-03-03");
        new BsNascimentoAnimal().salvarNascimento(gravado, db);

        // Relatório tab: births collected today, then the day's list
        Calendar hoje = Calendar.getInstance();
        // Calendar months are 0-based, hence the + 1 for the report's 1-based month.
        int ano = hoje.get(Calendar.YEAR), mes = hoje.get(Calendar.MONTH) + 1, dia = hoje.get(Calendar.DAY_OF_MONTH);
        // The report is limited to today because the birth just saved is expected under today's
        // collection date.
        TelaListaColeta datas = Cenario.relatorio(Cenario.principal(), 0, ano, mes, dia, ano, mes, dia);
        shadowOf(datas.getListView()).performItemClick(0);
        TelaListaNascimento lista = Cenario.proxima(datas, TelaListaNascimento.class);
        // Lets posted work finish so the list has its row before the first child is tapped.
        idle();
        ((ListView) lista.findViewById(R.id.listViewData)).getChildAt(0).performClick();
        Dialog detalhe = ShadowDialog.getLatestDialog();
        assertEquals("982 000000000002", ((TextView) detalhe.findViewById(R.id.txtCodigoRFID)).getText().toString());
        // In the birth detail, the edit action has the id btnSalvarNascimento.
        detalhe.findViewById(R.id.btnSalvarNascimento).performClick();
        Intent editar = shadowOf(lista).getNextStartedActivityForResult().intent;
        assertEquals(gravado.get_id_nascimento_animal(), editar.getLongExtra("_id", 0));

        ActivityController<TelaNascimento> controle = Robolectric.buildActivity(TelaNascimento.class, editar).setup();
        TelaNascimento tela = controle.get();
        assertEquals(livre(2), texto(tela, R.id.edtCodigo));
        assertFalse(tela.findViewById(R.id.edtCodigo).isEnabled());
        assertEquals("B-2", texto(tela, R.id.edtCodigoProprio));
        assertEquals("01/03/2024", texto(tela, R.id.btnDtNascimento));
        assertEquals("03/03/2024", texto(tela, R.id.btnDtIdentificacao));
        // The 0-based month gives 2024-02-28; with identification on 03/03/2024 in a leap year the
        // gap is 4 days, so no over-7-days question appears.
        escolherData(tela, R.id.btnDtNascimento, 2024, 1, 28);
        digitar(tela, R.id.edtPesoNascimento, "31");
        ((CheckBox) tela.findViewById(R.id.ckGemeos)).setChecked(true);
        // the scanner (or another app) pauses the screen: the edit stays open
        controle.pause().stop().restart().resume();
        assertFalse(tela.isFinishing());
        clicar(tela, R.id.btnSalvarNascimento);
        assertEquals("Coleta de Nascimento Salva Com Sucesso!", mensagem());
        // The neutral answer to the success message closes the edit with RESULT_OK.
        responder(BUTTON_NEUTRAL);
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
        assertTrue(tela.isFinishing());

        NascimentoAnimalBean editado = nascimento(livre(2));
        assertEquals(gravado.get_id_nascimento_animal(), editado.get_id_nascimento_animal());
        assertEquals("2024-02-28", editado.getD_nascimento());
        assertEquals("2024-03-03", editado.getD_identificacao());
        assertEquals(31, editado.getN_peso(), 0);
        // The twins box ticked during the edit is stored on the record.
        assertTrue(editado.isGemeo());
        assertEquals("982 000000000002", editado.getS_codigo_rfid());

        // When the list receives RESULT_OK, it closes the detail dialog it had opened.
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

        // an edit of a recent birth that changes only the weight asks nothing about the mother
        Calendar recente = Calendar.getInstance();
        recente.add(Calendar.DAY_OF_MONTH, -3);
        long id = nascimentoGravado(livre(3), MAE, new SimpleDateFormat("yyyy-MM-dd").format(recente.getTime())).get_id_nascimento_animal();
        // A copy of the edit intent with another _id opens the three-day-old birth.
        tela = Robolectric.buildActivity(TelaNascimento.class, new Intent(editar).putExtra("_id", id)).setup().get();
        digitar(tela, R.id.edtPesoNascimento, "33");
        clicar(tela, R.id.btnSalvarNascimento);
        assertEquals("Coleta de Nascimento Salva Com Sucesso!", mensagem());
        assertEquals(33, nascimento(livre(3)).getN_peso(), 0);
        // The twins box is left untouched, so the record stays not-twin.
        assertFalse(nascimento(livre(3)).isGemeo());
    }

    @Test
    public void dadosErradosGanhamAMensagemNoCampo() {
        // The saved birth with own code "B-9" is what makes that code, and VIVO_COLETADO, count as
        // already used.
        NascimentoAnimalBean coletado = nascimentoGravado(VIVO_COLETADO, MAE, "2024-01-10");
        coletado.setS_codigo_proprio("B-9");
        new BsNascimentoAnimal().salvarNascimento(coletado, db);
        // Today is used for both dates so that the dates themselves pass validation.
        String hoje = Funcoes.getData("dd/MM/yyyy");
        // Each row holds the field id, the bad value and the error text expected on that same
        // field.
        Object[][] casos = {
                {R.id.edtCodigo, "", "O Campo Obrigatório!"},
                {R.id.edtCodigoRFID, "982 205000000001", "Nº RFID já utilizado!"},
                {R.id.edtCodigoProprio, "B-9", "Código proprio já utilizado!"},
                {R.id.edDtIdentificacao, "01/01/2024", "A data de identificação deve ser maior ou igual a data de nascimento!"},
                {R.id.edtPesoNascimento, "50.5", "O peso deve estar entre os pesos máximo e mínimo definidos na configuração!"},
                {R.id.edtCodigo, VIVO_COLETADO, "Animal já Coletado!"},
                {R.id.edtCodigo, LIVRE_OUTRA_FAZENDA, "Brinco não Disponivel para este Criatório!"},
                {R.id.edtCodigo, "105999999999999", "Código Animal Inválido Para Operação!"},
                {R.id.edtCodigoMae, "205999999999999", "Código da Mãe Não Encontrado "},
                {R.id.edtCodigoMae, MAE_OUTRA_FAZENDA, "Código da Mãe Não Pertence ao Criatório !"},
                {R.id.edtCodigoMae, PAI, "A Mãe do Animal Deve ser Fêmea!"},
                {R.id.edtCodigoPai, "305999999999999", "Código do Pai Não Encontrado "},
                {R.id.edtCodigoPai, PAI_OUTRA_FAZENDA, "Código do Pai Não Pertence ao Criatório !"},
                {R.id.edtCodigoPai, MAE, "O Pai do Animal Deve ser Macho!"}};
        TelaNascimento tela = abrir();
        // Every field is reset to a valid value before the one bad value is typed, so each error
        // can come only from the field under test.
        for (Object[] caso : casos) {
            digitar(tela, R.id.edtCodigoRFID, "");
            digitar(tela, R.id.edtCodigoProprio, "");
            digitar(tela, R.id.edtCodigo, livre(4));
            digitar(tela, R.id.edtCodigoMae, MAE);
            digitar(tela, R.id.edtCodigoPai, PAI);
            digitar(tela, R.id.edtPesoNascimento, "30");
            digitar(tela, R.id.edDTNascimento, hoje);
            digitar(tela, R.id.edDtIdentificacao, hoje);
            digitar(tela, (Integer) caso[0], (String) caso[1]);
            clicar(tela, R.id.btnSalvarNascimento);
            // String.valueOf turns a missing error into "null", which still fails the comparison
            // with a readable message.
            assertEquals(caso[2], String.valueOf(((EditText) tela.findViewById((Integer) caso[0])).getError()));
        }
        // Only the birth recorded before the loop exists, so none of the bad cases was saved.
        assertEquals(1, new BsNascimentoAnimal().listar(db).size());
    }

    @Test
    public void osAvisosPedemConfirmacaoAntesDeGravar() {
        Calendar data = Calendar.getInstance();
        data.add(Calendar.DAY_OF_MONTH, -5);
        String dia = new SimpleDateFormat("dd/MM/yyyy").format(data.getTime());
        String diaIso = new SimpleDateFormat("yyyy-MM-dd").format(data.getTime());
        // After -5 and then -95 days, MAE_PARIU's earlier calf is 100 days old, while both
        // MAE_GEMEO mothers calved 5 days ago (diaIso).
        data.add(Calendar.DAY_OF_MONTH, -95);
        nascimentoGravado("905000000000001", MAE_PARIU, new SimpleDateFormat("yyyy-MM-dd").format(data.getTime()));
        nascimentoGravado("905000000000002", MAE_GEMEO, diaIso);
        nascimentoGravado("905000000000003", MAE_GEMEO_OUTRO_LOTE, diaIso);
        TelaNascimento tela = abrir();

        // no mother, identified 5 days after birth across the new year: "Não" keeps the form
        salvarCom(tela, livre(5), "", "28/12/2023", "02/01/2024", false);
        assertEquals("Mãe não informada! \nDeseja prosseguir com a inclusão do nascimento?", mensagem());
        // The negative answer keeps the form, shows a toast and saves nothing.
        responder(BUTTON_NEGATIVE);
        assertEquals("Informe a mãe para continuar.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, nascimento(livre(5)).get_id_nascimento_animal());

        // a mother of another lot: "Sim" moves her
        salvarCom(tela, livre(5), MAE_OUTRO_LOTE, dia, dia, false);
        assertTrue(mensagem().startsWith("A mãe do bezerro não pertence ao pasto/lote informado."));
        // Confirming the move saves the birth with the inter-lot flag "S".
        responder(BUTTON_POSITIVE);
        assertEquals("S", nascimento(livre(5)).getS_flag_interlote());

        // she calves again 5 days later: "Parto Tardio", then the transfer question saves once
        String hoje = Funcoes.getData("dd/MM/yyyy");
        // Today is 5 days after her calf saved above, so the question about a mother already
        // linked comes first and the transfer question second; the birth is saved once, after both
        // answers.
        salvarCom(tela, livre(4), MAE_OUTRO_LOTE, hoje, hoje, false);
        assertTrue(mensagem().contains("já foi vinculada a outro bezerro"));
        responder(BUTTON_POSITIVE);
        assertTrue(mensagem().startsWith("A mãe do bezerro não pertence ao pasto/lote informado."));
        responder(BUTTON_POSITIVE);
        assertEquals("Coleta de Nascimento Salva Com Sucesso!", mensagem());
        assertEquals("S", nascimento(livre(4)).getS_flag_interlote());

        // a mother that calved 100 days ago: "Dispensar Anterior" unlinks her earlier calf
        salvarCom(tela, livre(6), MAE_PARIU, dia, dia, false);
        assertTrue(mensagem().contains("já foi vinculada a outro bezerro"));
        // The neutral answer unlinks the earlier calf, whose mother code becomes empty, and links
        // her to the new calf.
        responder(BUTTON_NEUTRAL);
        assertEquals("", nascimento("905000000000001").getS_codigo_sisbov_mae());
        assertEquals(MAE_PARIU, nascimento(livre(6)).getS_codigo_sisbov_mae());

        // a twin of her calf of the same day, box ticked: both become twins without asking
        salvarCom(tela, livre(7), MAE_GEMEO, dia, dia, true);
        assertEquals("Coleta de Nascimento Salva Com Sucesso!", mensagem());
        assertTrue(nascimento("905000000000002").isGemeo());
        assertTrue(nascimento(livre(7)).isGemeo());

        // another calf of that day, box not ticked: asks, "Marcar como gêmeo" is the first choice
        salvarCom(tela, livre(9), MAE_GEMEO, dia, dia, false);
        // With the box unticked, the question's title is checked, and the positive button marks
        // the new calf as a twin.
        assertEquals("Vaca já vinculada.\nO que deseja fazer:", String.valueOf(shadowOf(dialogo()).getTitle()));
        responder(BUTTON_POSITIVE);
        assertTrue(nascimento(livre(9)).isGemeo());

        // same day calf of a mother of another lot: the transfer question comes first, with its text
        salvarCom(tela, livre(8), MAE_GEMEO_OUTRO_LOTE, dia, dia, false);
        assertTrue(mensagem().startsWith("A mãe do bezerro não pertence ao pasto/lote informado."));
        // Declining the move still saves the birth, with the inter-lot flag "N".
        responder(BUTTON_NEGATIVE);
        assertEquals("N", nascimento(livre(8)).getS_flag_interlote());
    }

    @Test
    public void semPastoNaoGrava() {
        // Every lot is deleted first, so the save fails for lack of a lot and nothing is stored.
        for (PastoLoteBean pasto : new BsPastoLote().consultar(db)) new BsPastoLote().deletar(pasto, db);
        TelaNascimento tela = abrir();
        String hoje = Funcoes.getData("dd/MM/yyyy");
        salvarCom(tela, livre(1), MAE, hoje, hoje, false);
        assertEquals("Pasto/Lote e Raça são Obrigatórios !", mensagem());
        assertEquals(0, nascimento(livre(1)).get_id_nascimento_animal());
    }

    private static void salvarCom(TelaNascimento tela, String bezerro, String mae, String nascimento,
                                  String identificacao, boolean gemeos) {
        digitar(tela, R.id.edtCodigo, bezerro);
        digitar(tela, R.id.edtCodigoMae, mae);
        // Dates are typed into the text fields instead of being picked, so any string can be
        // tried.
        digitar(tela, R.id.edDTNascimento, nascimento);
        digitar(tela, R.id.edDtIdentificacao, identificacao);
        ((CheckBox) tela.findViewById(R.id.ckGemeos)).setChecked(gemeos);
        clicar(tela, R.id.btnSalvarNascimento);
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

        // A leading "0" is dropped, so the field holds livre(3).
        lerCodigo(tela, R.id.btnCodBarras, "0" + livre(3));
        assertEquals(livre(3), texto(tela, R.id.edtCodigo));
        // Observed mappings for the RFID field: "0982000123456789" gives "982 000123456789"
        // (leading 0 dropped, space after the first three digits); "10982000123456789" gives
        // "982000123456789" with no space; an 11-digit read leaves the field unchanged.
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
        // The button must start the scanner for result with the scan action, or the assertion
        // below fails.
        Intent leitura = shadowOf(tela).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", leitura.getAction());
        // The code comes back in the SCAN_RESULT extra, and idle() lets the screen's handling run
        // before the field is read.
        shadowOf(tela).receiveResult(leitura, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", codigo));
        idle();
    }
}
