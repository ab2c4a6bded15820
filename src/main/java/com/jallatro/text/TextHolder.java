package com.jallatro.text;

/**
 * The text FontSetup would hold; its field is never set.
 */
final class TextHolder {
}
