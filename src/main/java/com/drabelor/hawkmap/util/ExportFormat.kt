package com.drabelor.hawkmap.util

/** The export formats the export dialog offers. */
enum class ExportFormat { JSON, GPX, KML }
