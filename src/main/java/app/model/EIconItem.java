/*
 * Adds no members to StickerItem; only its type sets it apart.
 */
package app.model;

public class EIconItem extends StickerItem {
}
