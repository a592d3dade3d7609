/*
 * Adds no members to StickerItem; only the type name distinguishes it.
 */
package app.model;

public class VIconItem extends StickerItem {
}
