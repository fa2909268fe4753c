/*
 * Presents a PDF file as one tall image made of pages stacked vertically, for a view that decodes
 * it region by region. init opens the file, measures the first page scaled by scale and returns
 * its width together with pageHeight times pageCount. decodeRegion then maps each requested
 * rectangle onto the pages it spans, and recycle closes the renderer and descriptor. init must run
 * before the other methods because it sets the lateinit fields, and every page is laid out at the
 * first page's height.
 */
package com.elmelio.common_library.widgets.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor

import com.elmelio.common_library.widgets.pdf.decoder.ImageRegionDecoder

import java.io.File

import kotlin.math.ceil
import kotlin.math.floor

/**
 * desc   : PDF区域解码 使用系统API
 */
class PDFRegionDecoder(
    private val view: PDFView,
    private val file: File,
    private val scale: Float,
    private val backgroundColorPdf: Int = Color.WHITE
) : ImageRegionDecoder {

    /**
     * Stays open for the renderer's lifetime and is closed in recycle after the renderer.
     */
    private lateinit var descriptor: ParcelFileDescriptor

    //尺寸
    private var pageHeight: Int = 0
    private var pageWidth: Int = 0

    //PDF渲染器
    private lateinit var renderer: PdfRenderer

    override fun decodeRegion(sRect: Rect, sSampleSize: Int): Bitmap {

        //页码
        val firstPage = floor(sRect.top.toDouble() / pageHeight).toInt()
        val lastPage = ceil(sRect.bottom.toDouble() / pageHeight).toInt() - 1

        //bitmap
        val bitmap = Bitmap.createBitmap(sRect.width() / sSampleSize, sRect.height() / sSampleSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(backgroundColorPdf)
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        //开始渲染
        var pdfIndex = 0
        for (i in firstPage..lastPage) {
            // PdfRenderer permits only one open page at a time, so open, render and close are
            // serialized on the shared renderer.
            synchronized(renderer) {
                val pdfPage = renderer.openPage(i)
                val matrix = Matrix()
                matrix.setScale(scale / sSampleSize, scale / sSampleSize)
                val x = -sRect.left / sSampleSize
                // Shifts each page down by pdfIndex page heights, less the part of the first page
                // above the region. Example with pageHeight 1000, top 1500 and sample 1: page 1
                // gets y = -500 and page 2 gets y = 500.
                val y = -(sRect.top - pageHeight * firstPage) / sSampleSize + pageHeight / sSampleSize.toFloat() * pdfIndex
                matrix.postTranslate(x.toFloat(), y.toFloat())
                pdfPage.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                pdfPage.close()
            }
            pdfIndex++
        }

        return bitmap
    }

    override fun init(context: Context, uri: Uri): Point {

        descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        renderer = android.graphics.pdf.PdfRenderer(descriptor)
        val firstPage = renderer.openPage(0)
        pageWidth = (firstPage.width * scale).toInt()
        pageHeight = (firstPage.height * scale).toInt()
        // Documents over 15 pages turn off base layer tiles; a single page sets minimum scale type
        // 1.
        if (renderer.pageCount > 15) {
            view.setHasBaseLayerTiles(false)
        } else if (renderer.pageCount == 1) {
            view.setMinimumScaleType(1)
        }
        firstPage.close()
        return Point(pageWidth, pageHeight * renderer.pageCount)
    }

    override fun isReady(): Boolean {
        // Becomes true only once init has stored positive dimensions; recycle resets them to 0.
        return pageWidth > 0 && pageHeight > 0
    }

    override fun recycle() {
        renderer.close()
        descriptor.close()
        pageWidth = 0
        pageHeight = 0
    }
}
