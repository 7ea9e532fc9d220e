/*
 * Groups display settings used by OutputCell and OutputEmbedText: font, border, image style, two
 * alignment codes, and the showType, encodingType and errorCorrectionLevel strings with a margin.
 * The image style can be created on first use by ensureImageStyle. clone rebuilds the three nested
 * objects through their own clone methods, while toJSON and fromJSON carry every field except
 * imageStyle.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

public class OutputDisplay implements JSONSerializable {
    private OutputFont font = null;

    private OutputBorder border = null;

    private OutputImageStyle imageStyle = null;

    /**
     * Alignments start at 1 for a new object, but fromJSON reads a missing key as 0.
     */
    private int verticalAlignment = 1;

    private int horizontalAlignment = 1;

    /**
     * The three strings start empty rather than null, matching the empty string OutputCell returns
     * when it has no display at all.
     */
    private String showType = "";

    //编码类型
    private String encodingType = "";

    //容错率
    private String errorCorrectionLevel = "";

    //外边距
    private int margin = 0;

    public void setFont(OutputFont font) {
        this.font = font;
    }

    public OutputFont getFont() {
        return this.font;
    }

    public OutputBorder getBorder() {
        return this.border;
    }

    public void setBorder(OutputBorder border) {
        this.border = border;
    }

    public void setImageStyle(OutputImageStyle imageStyle) {
        this.imageStyle = imageStyle;
    }

    public OutputImageStyle getImageStyle() {
        return this.imageStyle;
    }

    public OutputImageStyle ensureImageStyle() {
        // Creates the image style only on the first call; later calls return that same instance,
        // so settings made through it persist on this display.
        if (this.imageStyle == null) this.imageStyle = new OutputImageStyle();
        return this.imageStyle;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getShowType() {
        return showType;
    }

    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }

    public String getEncodingType() {
        return encodingType;
    }

    public String getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }

    public void setErrorCorrectionLevel(String errorCorrectionLevel) {
        this.errorCorrectionLevel = errorCorrectionLevel;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Font, border and imageStyle are cloned deeply.
     */
    @Override
    public OutputDisplay clone() {
        OutputDisplay display = new OutputDisplay();
        // Deep only one level: OutputBorder.clone still shares its OutputColor objects with the
        // source border.
        display.setFont(font == null ? null : font.clone());
        display.setBorder(this.border != null ? this.border.clone() : null);
        display.setImageStyle(this.imageStyle != null ? this.imageStyle.clone() : null);

        display.setVerticalAlignment(verticalAlignment);
        display.setHorizontalAlignment(horizontalAlignment);
        // Strings are immutable, so sharing them with the copy is equivalent to copying.
        display.setShowType(this.showType);
        display.setEncodingType(this.encodingType);
        display.setErrorCorrectionLevel(this.errorCorrectionLevel);
        display.setMargin(this.margin);

        return display;
    }

    @Override
    public JSONObject toJSON() throws Exception {
        JSONObject od = new JSONObject();
        // Absent nested objects go out as JSONObject.NULL so their keys remain; imageStyle gets no
        // key at all.
        od.put("font", this.font != null ? this.font.toJSON() : JSONObject.NULL);
        od.put("border", this.border != null ? this.border.toJSON() : JSONObject.NULL);
        od.put("verticalAlignment", this.verticalAlignment);
        od.put("horizontalAlignment", this.horizontalAlignment);
        od.put("showType", this.showType);
        od.put("encodingType", this.encodingType);
        od.put("errorCorrectionLevel", this.errorCorrectionLevel);
        od.put("margin", this.margin);
        return od;
    }

    @Override
    public void fromJSON(JSONObject json) throws Exception {
        // Font and border are rebuilt as new objects from their nested JSON; imageStyle is left as
        // it was, so a fresh display read from JSON has none.
        this.font = JsonReader.read(new OutputFont(), json.optJSONObject("font"));
        this.border = JsonReader.read(new OutputBorder(), json.optJSONObject("border"));
        this.verticalAlignment = json.optInt("verticalAlignment");
        this.horizontalAlignment = json.optInt("horizontalAlignment");
        // optString gives an empty string for a missing key, the same as the initial value of
        // these fields.
        this.showType = json.optString("showType");
        this.encodingType = json.optString("encodingType");
        this.errorCorrectionLevel = json.optString("errorCorrectionLevel");
        this.margin = json.optInt("margin");
    }
}
