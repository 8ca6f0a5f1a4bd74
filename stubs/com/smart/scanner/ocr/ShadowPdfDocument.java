// Stand-in for the platform's native PDF writer behind android.graphics.pdf.PdfDocument: each page is drawn into a bitmap and written as a JPEG image page.
package com.smart.scanner.ocr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private static final Map<Long, Bitmap> open = new ConcurrentHashMap<>();
    private static final AtomicLong lastHandle = new AtomicLong();
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        return lastHandle.incrementAndGet();
    }

    /** The canvas pointer is owned (and freed) by the PdfCanvas made on it. The content rect is not applied. */
    @Implementation
    protected static long nativeStartPage(long document, int pageWidth, int pageHeight,
            int contentLeft, int contentTop, int contentRight, int contentBottom) {
        // Each page is drawn into a white bitmap at one pixel per PDF point and later saved as a
        // JPEG, so text and paths end up as a raster image, unlike the platform writer, which
        // keeps them as vector content.
        Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        open.put(document, bitmap);
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                ClassParameter.from(long.class, bitmap.getNativeInstance()));
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        pages.add(open.remove(document));
    }

    /** Writes a PDF with one page per finished page: the page's bitmap as a JPEG filling the MediaBox. */
    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        // The chunk buffer is ignored: the whole file is built in memory and copied to out in one
        // call.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        String kids = IntStream.range(0, pages.size()).mapToObj(i -> (3 + 3 * i) + " 0 R").collect(Collectors.joining(" "));
        write(pdf, "%PDF-1.4\n");
        object(pdf, offsets, "/Type /Catalog /Pages 2 0 R", null);
        object(pdf, offsets, "/Type /Pages /Kids [" + kids + "] /Count " + pages.size(), null);
        for (Bitmap page : pages) {
            int w = page.getWidth(), h = page.getHeight(), n = offsets.size() + 1;
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            page.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            object(pdf, offsets, "/Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 "
                    + (n + 2) + " 0 R >> >> /Contents " + (n + 1) + " 0 R", null);
            object(pdf, offsets, "", ("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.ISO_8859_1));
            object(pdf, offsets, "/Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode", jpeg.toByteArray());
        }
        int xref = pdf.size();
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(pdf, String.format("%010d 00000 n \n", offset));
        }
        write(pdf, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    @Implementation
    protected void nativeClose(long document) {
        pages.clear();
        open.remove(document);
    }

    /** Object number offsets.size() + 1: the dictionary's entries, then the stream if any. */
    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String entries, byte[] stream) {
        offsets.add(pdf.size());
        write(pdf, offsets.size() + " 0 obj\n<< " + entries + (stream == null ? " >>\n" : " /Length " + stream.length + " >>\nstream\n"));
        if (stream != null) {
            pdf.write(stream, 0, stream.length);
            write(pdf, "\nendstream\n");
        }
        write(pdf, "endobj\n");
    }

    private static void write(ByteArrayOutputStream pdf, String text) {
        pdf.write(text.getBytes(StandardCharsets.ISO_8859_1), 0, text.length());
    }
}
