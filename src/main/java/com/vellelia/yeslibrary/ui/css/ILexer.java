/*
 * Character cursor the parser reads CSS through, peeking, scanning ahead and cutting tokens.
 */
package com.vellelia.yeslibrary.ui.css;

import java.io.IOException;

public interface ILexer {

    boolean ready() throws IOException;

    Character start() throws IOException;

    Character than();

    String get();

    Character restart() throws IOException;
}
