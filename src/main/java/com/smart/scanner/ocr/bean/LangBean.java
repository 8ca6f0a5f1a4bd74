/*
 * Plain data holder for one language entry. Gson sets the public fields by reflection and the
 * getters only read them back, so a key missing from the JSON leaves its field null.
 */
package com.smart.scanner.ocr.bean;

/**
 * One OCR language from assets/languages.json (filled by Gson, field names = JSON keys):
 * code is the OCR service's language code (e.g. "eng"), name the English name, nativeName the
 * name in that language.
 */
public class LangBean {
    public String code;
    public String name;
    public String nativeName;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getNativeName() {
        return nativeName;
    }
}
