/*
 * Adds no members; OIconAdapter copies lists of these into StickerItem lists.
 */
package app.model;

public class OIconItem extends StickerItem {
}
