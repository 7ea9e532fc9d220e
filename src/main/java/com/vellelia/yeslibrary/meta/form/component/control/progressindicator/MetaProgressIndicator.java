/*
 * Describes a progress indicator control whose settings all live in a separate properties object.
 * Every getter and setter here, including the table key and the progress item collection, just
 * forwards to that object. The properties object is created with the component and can be swapped
 * through setProperties, after which all calls go to the new one. After the superclass's
 * post-processing, doPostProcess rejects the control unless its four line and text colors are set.
 * clone gives the copy its own cloned properties object.
 */
package com.vellelia.yeslibrary.meta.form.component.control.progressindicator;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaProgressIndicatorProperties;

public class MetaProgressIndicator extends MetaComponent {

    public final static String TAG_NAME = "ProgressIndicator";
    /**
     * Created along with the component so the forwarding methods work on a fresh instance. If
     * setProperties stores null, every forwarding call throws NullPointerException.
     */
    private MetaProgressIndicatorProperties properties = new MetaProgressIndicatorProperties();

    public int getSourceType(){
        return this.properties.getSourceType();
    }
    public void setSourceType(int sourceType){
        this.properties.setSourceType(sourceType);
    }

    /**
     * Returns the table key held by the properties object, so the value set through setTableKey is
     * the one reported.
     */
    @Override
    public String getTableKey() {
        return properties.getTableKey();
    }

    public void setTableKey(String tableKey) {
        this.properties.setTableKey(tableKey);
    }
    public String getTitleColumnKey() {
        return properties.getTitleColumnKey();
    }

    public void setTitleColumnKey(String titleColumnKey) {
        this.properties.setTitleColumnKey(titleColumnKey);
    }
    public String getMessageColumnKey() {
        return properties.getMessageColumnKey();
    }

    public void setMessageColumnKey(String messageColumnKey) {
        this.properties.setMessageColumnKey(messageColumnKey);
    }
    public String getDataTimeColumnKey() {
        return properties.getDataTimeColumnKey();
    }

    public void setDataTimeColumnKey(String dataTimeColumnKey) {
        this.properties.setDataTimeColumnKey(dataTimeColumnKey);
    }
    public boolean isReverseDraw(){
        return this.properties.isReverseDraw();
    }
    public void setReverseDraw(boolean reverseDraw){
        this.properties.setReverseDraw(reverseDraw);
    }
    public int getOrientation(){
        return this.properties.getOrientation();
    }
    public void setOrientation(int orientation){
        this.properties.setOrientation(orientation);
    }
    public String getCompletedIcon(){
        return this.properties.getCompletedIcon();
    }
    public void setCompletedIcon(String completedIcon){
        this.properties.setCompletedIcon(completedIcon);
    }
    public String getAttentionIcon(){
        return this.properties.getAttentionIcon();
    }
    public void setAttentionIcon(String attentionIcon){
        this.properties.setAttentionIcon(attentionIcon);
    }
    public String getDefaultIcon(){
        return this.properties.getDefaultIcon();
    }
    public void setDefaultIcon(String defaultIcon){
        this.properties.setDefaultIcon(defaultIcon);
    }
    public String getUnCompletedLineColor(){
        return this.properties.getUnCompletedLineColor();
    }
    public void setUnCompletedLineColor(String unCompletedLineColor){
        this.properties.setUnCompletedLineColor(unCompletedLineColor);
    }
    public String getCompletedLineColor(){
        return this.properties.getCompletedLineColor();
    }
    public void setCompletedLineColor(String completedLineColor){
        this.properties.setCompletedLineColor(completedLineColor);
    }
    public String getUnCompletedTextColor(){
        return this.properties.getUnCompletedTextColor();
    }
    public void setUnCompletedTextColor(String unCompletedTextColor){
        this.properties.setUnCompletedTextColor(unCompletedTextColor);
    }
    public String getCompletedTextColor(){
        return this.properties.getCompletedTextColor();
    }
    public void setCompletedTextColor(String completedTextColor){
        this.properties.setCompletedTextColor(completedTextColor);
    }
    public boolean isScroll(){
        return this.properties.isScroll();
    }
    public void setScroll(boolean scroll){
        this.properties.setScroll(scroll);
    }
    /**
     * The item collection is held by the properties object too, so replacing the properties also
     * replaces the items.
     */
    public MetaProgressItemCollection getMetaProgressItemCollection(){
        return this.properties.getMetaProgressItemCollection();
    }
    public void setMetaProgressItemCollection(MetaProgressItemCollection metaProgressItemCollection){
        this.properties.setMetaProgressItemCollection(metaProgressItemCollection);
    }
    public void setProperties(MetaProgressIndicatorProperties properties) {
        this.properties = properties;
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Superclass post-processing runs first, and the color check below runs only if it returns
        // without throwing.
        super.doPostProcess(flag, callback);
        // TextUtils.isEmpty is true for null or a zero-length string, so one missing color is
        // enough to fail. For example, a completed line color of "" throws even when the other
        // three colors are set. Icons and the other settings are not checked.
        if (TextUtils.isEmpty(properties.getUnCompletedLineColor())
                || TextUtils.isEmpty(properties.getCompletedLineColor())
                || TextUtils.isEmpty(properties.getCompletedTextColor())
                || TextUtils.isEmpty(properties.getUnCompletedTextColor())) {
            // The error carries its error code plus a string resource and this component's key, so
            // the reported problem can be tied to the control.
            throw new MetaException(MetaException.PROGRESS_INDICATOR_ALL_COLOR_CAN_NOT_BE_EMPTY, new ErrorInfo(R.string.ProgressIndicatorAllColorCanNotBeEmpty, this.key));
        }
    }

    @Override
    public MetaProgressIndicator newInstance() {
        return new MetaProgressIndicator();
    }

    @Override
    public MetaProgressIndicatorProperties getProperties() {
        return properties;
    }

    @Override
    public MetaProgressIndicator clone() {
        MetaProgressIndicator obj = (MetaProgressIndicator) super.clone();
        // The copy gets properties.clone() instead of the original's object, so setters called on
        // the copy act on a separate properties instance. A null properties stays null.
        obj.setProperties(this.properties == null ? null : this.properties.clone());

        return obj;
    }

    @Override
    public int getControlType() {
        return ControlType.PROGRESSINDICATOR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
