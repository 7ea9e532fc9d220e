/*
 * Recomputes a form's parameters from its MetaForm and stores each result on the form with
 * setParameter. Both refresh methods return at once if the parameter collection is null. The full
 * refresh covers every parameter, while the keyed refresh touches a single entry.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.common.def.ParameterSourceType;
import com.vellelia.yeslibrary.common.util.ConstUtil;
import com.vellelia.yeslibrary.meta.form.MetaFormPara;
import com.vellelia.yeslibrary.meta.form.MetaFormParaCollection;
import com.vellelia.yeslibrary.ui.base.IForm;

public class ParameterUtil {

    private IForm form = null;

    public ParameterUtil(IForm form) {
        this.form = form;
    }

    public void refreshParameter() throws Exception {
        Object value = null;

        MetaFormParaCollection metaParaCollection = this.form.getMetaForm().getFormParaCollection();
        if (metaParaCollection == null) {
            return;
        }

        // FORMULA parameters are evaluated by the form and CONST ones are converted through
        // ConstUtil using their declared data type. Any other type is stored as null, so every
        // parameter in the collection is overwritten.
        for (MetaFormPara metaPara : metaParaCollection) {
            switch (metaPara.getType()) {
                case ParameterSourceType.FORMULA:
                    value = this.form.eval(0, metaPara.getFormula(), null, null, null, null);
                    break;
                case ParameterSourceType.CONST:
                    value = ConstUtil.getValue(metaPara.getValue(), metaPara.getDataType());
                    break;
                default:
                    value = null;
                    break;
            }
            this.form.setParameter(metaPara.getKey(), value);
        }
    }

    public void refreshParameter(String key) throws Exception {
        Object value = null;

        MetaFormParaCollection metaParaCollection = this.form.getMetaForm().getFormParaCollection();
        if (metaParaCollection == null) {
            return;
        }

        // A key that is absent from the collection leaves the form untouched. For a key that is
        // found, only a CONST parameter gets a value; any other type is stored as null.
        MetaFormPara metaPara = metaParaCollection.get(key);
        if (metaPara != null) {
            switch (metaPara.getType()) {
                case ParameterSourceType.CONST:
                    value = ConstUtil.getValue(metaPara.getValue(), metaPara.getDataType());
                    break;
            }
            this.form.setParameter(metaPara.getKey(), value);
        }
    }

}
