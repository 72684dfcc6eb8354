/*
 * Adds an iText page event that draws a "Σελίδα: N από" footer on each PDF page, with the total
 * page count filled in later. onOpenDocument creates one shared template. onEndPage writes the
 * footer and places that still-empty template after the text on each page. onCloseDocument then
 * draws the total into the template once, so every page shows it.
 */
package ekad.util;

import com.lowagie.text.Document;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

public class PageNumbersWatermark extends PdfPageEventHelper {

    public PdfTemplate tpl;

    public PageNumbersWatermark() {
    }

    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        try {
            tpl = writer.getDirectContent().createTemplate(100, 100);

            // The bounding box reaches 20 units below and left of the origin, so text drawn at
            // (0,0) is not clipped there.
            tpl.setBoundingBox(new Rectangle(-20, -20, 100, 100));

        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        try {
            // The font is loaded from a path relative to the working directory; Identity-H with
            // embedding lets the Greek label render.
            BaseFont bf = BaseFont.createFont("./addons/arial.ttf","Identity-H", true);

            Font font = new Font(bf, 8);


            Rectangle page = document.getPageSize();

            PdfPTable foot = new PdfPTable(3);
            String pageText = "Σελίδα: " + writer.getPageNumber() + " από ";

            PdfPCell cell  =  new PdfPCell(new Paragraph(pageText,font));
            cell.setColspan(3);
            cell.setBorder(0);

            cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            foot.addCell(cell);
            // The footer is 20 units narrower than the text area, which leaves room at the right
            // for the template that holds the total.
            foot.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin() - 20);
            foot.writeSelectedRows(0, -1, document.leftMargin(), document.bottomMargin(), writer.getDirectContent());
            // the template receives the total page count when the document is closed
            writer.getDirectContent().addTemplate(tpl, page.getWidth() - document.rightMargin() - 15, document.bottomMargin() - foot.getRowHeight(0) + 2);

        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }

    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {
        try {
            BaseFont bf = BaseFont.createFont("./addons/arial.ttf","Identity-H", true);

            tpl.beginText();
            tpl.setFontAndSize(bf, 8);

            tpl.setTextMatrix(0, 0);
            // At close the writer's page number already points one past the last page, so a 5-page
            // document prints 5.
            tpl.showText("" +(writer.getPageNumber() - 1));
            tpl.endText();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
