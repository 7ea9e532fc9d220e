/*
 * Base for the elements of an HTML panel: each holds an ID, a text, a hidden flag and one script
 * string per keyboard or mouse event, each string empty and the flag false by default. Subclasses
 * add their own fields and supply the control type, tag name and newInstance. clone lets
 * MetaComponent make the copy and then copies each field of this class onto it, so a subclass
 * clone calls this one first and copies only its own fields. getProperties gives null for every
 * element, unlike components that hold a properties object.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

/**
 * An element of an HTML panel: its ID, text, whether it is hidden, and the scripts of its DOM
 * events.
 */
public abstract class MetaHtmlElement extends MetaComponent {
    private String ID = "";
    private String text = "";
    /**
     * False by default, so an element is shown unless the flag is set.
     */
    private boolean hidden = false;
    /**
     * The key event scripts hold the script text as given to the setter; they stay empty until
     * set.
     */
    private String keyDownEvent = "";
    private String keyUpEvent = "";
    private String keyPressEvent = "";
    /**
     * The mouse event scripts follow the same rule as the key event scripts above.
     */
    private String onClickEvent = "";
    private String onDblClickEvent = "";
    private String onMouseDownEvent = "";
    private String onMouseUpEvent = "";
    private String onMouseOverEvent = "";
    private String onMouseOutEvent = "";
    private String onMouseMoveEvent = "";

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getKeyDownEvent() {
        return this.keyDownEvent;
    }

    public void setKeyDownEvent(String keyDownEvent) {
        this.keyDownEvent = keyDownEvent;
    }

    public String getKeyUpEvent() {
        return this.keyUpEvent;
    }

    public void setKeyUpEvent(String keyUpEvent) {
        this.keyUpEvent = keyUpEvent;
    }

    public String getKeyPressEvent() {
        return this.keyPressEvent;
    }

    public void setKeyPressEvent(String keyPressEvent) {
        this.keyPressEvent = keyPressEvent;
    }

    public String getOnClickEvent() {
        return this.onClickEvent;
    }

    public void setOnClickEvent(String onClickEvent) {
        this.onClickEvent = onClickEvent;
    }

    public String getOnDblClickEvent() {
        return this.onDblClickEvent;
    }

    public void setOnDblClickEvent(String onDblClickEvent) {
        this.onDblClickEvent = onDblClickEvent;
    }

    public String getOnMouseDownEvent() {
        return this.onMouseDownEvent;
    }

    public void setOnMouseDownEvent(String onMouseDownEvent) {
        this.onMouseDownEvent = onMouseDownEvent;
    }

    public String getOnMouseUpEvent() {
        return this.onMouseUpEvent;
    }

    public void setOnMouseUpEvent(String onMouseUpEvent) {
        this.onMouseUpEvent = onMouseUpEvent;
    }

    public String getOnMouseOverEvent() {
        return this.onMouseOverEvent;
    }

    public void setOnMouseOverEvent(String onMouseOverEvent) {
        this.onMouseOverEvent = onMouseOverEvent;
    }

    public String getOnMouseOutEvent() {
        return this.onMouseOutEvent;
    }

    public void setOnMouseOutEvent(String onMouseOutEvent) {
        this.onMouseOutEvent = onMouseOutEvent;
    }

    public String getOnMouseMoveEvent() {
        return this.onMouseMoveEvent;
    }

    public void setOnMouseMoveEvent(String onMouseMoveEvent) {
        this.onMouseMoveEvent = onMouseMoveEvent;
    }


    @Override
    public MetaHtmlElement clone() {
        // The cast holds only when the copy made by MetaComponent is of this class; a subclass
        // gets there through its own newInstance.
        MetaHtmlElement copy = (MetaHtmlElement) super.clone();
        // Every field declared in this class is copied here one by one, strings and flag as
        // values; a field added to the class needs its own line here, or the copy will not carry
        // its value.
        copy.setID(this.ID);
        copy.setText(this.text);
        copy.setHidden(this.hidden);
        copy.setKeyDownEvent(this.keyDownEvent);
        copy.setKeyUpEvent(this.keyUpEvent);
        copy.setKeyPressEvent(this.keyPressEvent);
        copy.setOnClickEvent(this.onClickEvent);
        copy.setOnDblClickEvent(this.onDblClickEvent);
        copy.setOnMouseDownEvent(this.onMouseDownEvent);
        copy.setOnMouseUpEvent(this.onMouseUpEvent);
        copy.setOnMouseOverEvent(this.onMouseOverEvent);
        copy.setOnMouseOutEvent(this.onMouseOutEvent);
        copy.setOnMouseMoveEvent(this.onMouseMoveEvent);
        return copy;
    }

    /**
     * An HTML element has no properties object.
     */
    @Override
    public AbstractMetaObject getProperties() {
        // Code asking an HTML element for its properties always gets null and has to allow for it.
        return null;
    }
}
