package com.vellelia.yeslibrary.proxy;

import static org.junit.Assert.assertEquals;

import com.vellelia.yeslibrary.app.coreservice.RemoteApp;
import com.vellelia.yeslibrary.report.output.OutputPage;
import com.vellelia.yeslibrary.report.output.OutputPageSet;
import com.vellelia.yeslibrary.report.output.OutputSection;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The output pages of a saved order, up to the renderer, asked of the backend stand-in by
 * the print service proxy the factory picks in remote mode, read into the report output model.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintServiceTest {

	@Test
	public void outputPagesOfAnOrderCarryItsValues() throws Exception {
		RemoteApp app = new RemoteApp("admin", "admin");
		try {
			IForm form = app.appProxy.newForm("Order", null, null);
			app.eval(form, "New('Order')");
			app.eval(form, "SetValue('NO', 'O-3'); SaveData()");

			OutputPageSet pages = PrintServiceProxyFactory.newServiceProxy(form, app.appProxy)
					.getOutputPage("Order", form.getDocument(), "Slip");
			assertEquals("Order - Slip", pages.getTitle());
			assertEquals(1, pages.size());
			OutputPage page = pages.get(0);
			assertEquals(640, page.getPageWidth());
			OutputSection section = page.getGrid().get(0);
			assertEquals(2, section.getColumnCount());
			assertEquals(400, section.getColumn(1).getWidth());
			String no = null;
			for (int i = 1; i < section.getRowCount(); i++) {
				if ("NO".equals(section.getRow(i).get(0).getText())) {
					no = section.getRow(i).get(1).getText();
				}
			}
			assertEquals("O-3", no);
		} finally {
			app.stop();
		}
	}
}
