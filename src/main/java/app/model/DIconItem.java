/*
 * Adds no members to StickerItem; it only gives a separate type.
 */
package app.model;

public class DIconItem extends StickerItem {
}
