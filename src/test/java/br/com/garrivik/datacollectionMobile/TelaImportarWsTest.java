package br.com.garrivik.datacollectionMobile;

import static br.com.garrivik.datacollectionMobile.CertificadoraTeste.importar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.CriatorioTraceBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsCriatorioTrace;
import br.com.garrivik.datacollectionMobile.Negocio.BsPastoLote;
import br.com.garrivik.datacollectionMobile.Negocio.BsUsuario;

@RunWith(RobolectricTestRunner.class)
public class TelaImportarWsTest {

    private CertificadoraTeste certificadora;

    @Before
    public void iniciar() throws Exception {
        certificadora = new CertificadoraTeste();
    }

    @After
    public void parar() {
        certificadora.parar();
    }

    @Test
    public void importaOsCriatoriosDoServicoEApagaACarga() throws Exception {
        CriatorioTraceBean antigo = new CriatorioTraceBean();
        antigo.set_id_criatorio_trace(99);
        new BsCriatorioTrace().inserir(antigo, certificadora.db);

        assertEquals("Total de Criatório : 1\nTotal de Pasto/Lote : 1\nTotal de Animais Vivos  : 2\n"
                + "Total de Animais Livres : 2\n", importar());

        assertEquals(1, new BsCriatorioTrace().consultar(certificadora.db).size());
        assertEquals("Corumbá", new BsCriatorioTrace().consultar(10, certificadora.db).getS_municipio());
        assertEquals(7, new BsPastoLote().consultar(501, certificadora.db).getId_lote());
        AnimalBean vaca = new BsAnimal().consultaAnimal(CertificadoraTeste.VACA, certificadora.db);
        assertEquals("F", vaca.getS_sexo());
        assertEquals(410.5, vaca.getN_ultimo_peso(), 0);
        assertEquals("LIB", new BsAnimal().consultaAnimal(CertificadoraTeste.LIVRE2, certificadora.db).getS_status_codigo());
        assertTrue(certificadora.servico.arquivos().isEmpty());

        certificadora.usuario.setS_senha("errada");
        new BsUsuario().atualizar(certificadora.usuario, certificadora.db);
        assertTrue(importar().endsWith("Total de Animais Livres : 0\nERRO : Usuário e/ou senha inválidos\n"));
        assertEquals(4, new BsAnimal().listar(certificadora.db).size());
    }
}
