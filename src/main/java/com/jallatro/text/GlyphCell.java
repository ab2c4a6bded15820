package com.jallatro.text;

/**
 * A cell of TextLayout's glyph grid; the grid is allocated but no cell is ever filled.
 */
final class GlyphCell {
}
