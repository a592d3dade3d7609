/*
 * Adds no members to StickerItem; it differs from it only by type.
 */
package app.model;

public class SIconItem extends StickerItem {
}
