package com.drabelor.hawkmap.util

/** The export formats the export dialog offers. */
class NameValidator {
    enum class ValidationCriteria { JSON, GPX, KML }
}
