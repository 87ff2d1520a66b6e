/*
 * Names the two code kinds a card can be shown as: a Code 128 barcode or a QR code.
 */
package unnamed;

public enum BarcodeType {
	CODE_128, QRCODE
}
