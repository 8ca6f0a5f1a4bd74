/*
 * Stand-in for the app's native library "MyNative" (com.smart.scanner.AppLibrary natives): returns
 * the OCR and link-check endpoints and keys of a local test setup instead of the original secrets.
 *
 * Each value comes from, in this order: the Java system property, the environment variable, the
 * loopback default below. checkSignature always answers false.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            -o target/native/libMyNative.so stubs/native/MyNative.c
 */
#include <jni.h>
#include <stdlib.h>

static jstring lookup(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    if (systemClass != NULL) {
        jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
                                                          "(Ljava/lang/String;)Ljava/lang/String;");
        jstring key = (*env)->NewStringUTF(env, property);
        if (getProperty != NULL && key != NULL) {
            jobject value = (*env)->CallStaticObjectMethod(env, systemClass, getProperty, key);
            if (!(*env)->ExceptionCheck(env) && value != NULL) {
                return (jstring) value;
            }
        }
    }
    (*env)->ExceptionClear(env);
    const char *fromEnvironment = getenv(variable);
    if (fromEnvironment != NULL && fromEnvironment[0] != '\0') {
        return (*env)->NewStringUTF(env, fromEnvironment);
    }
    return (*env)->NewStringUTF(env, fallback);
}

JNIEXPORT jstring JNICALL Java_com_smart_scanner_AppLibrary_getCloudApiUrl(JNIEnv *env, jclass clazz) {
    return lookup(env, "qrscanner.ocr.url", "QRSCANNER_OCR_URL", "https://127.0.0.1:8443/parse/image");
}

JNIEXPORT jstring JNICALL Java_com_smart_scanner_AppLibrary_getCloudApiKey(JNIEnv *env, jclass clazz) {
    return lookup(env, "qrscanner.ocr.key", "QRSCANNER_OCR_KEY", "local-test-key");
}

JNIEXPORT jstring JNICALL Java_com_smart_scanner_AppLibrary_getCheckSafeUrl(JNIEnv *env, jclass clazz) {
    return lookup(env, "qrscanner.checksafe.url", "QRSCANNER_CHECKSAFE_URL", "http://127.0.0.1:8080/checkurl/");
}

JNIEXPORT jstring JNICALL Java_com_smart_scanner_AppLibrary_getCheckSafeKey(JNIEnv *env, jclass clazz) {
    return lookup(env, "qrscanner.checksafe.key", "QRSCANNER_CHECKSAFE_KEY", "local-test-key");
}

JNIEXPORT jboolean JNICALL Java_com_smart_scanner_AppLibrary_checkSignature(JNIEnv *env, jclass clazz, jobject object) {
    return JNI_FALSE;
}
