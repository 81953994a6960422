/*
 * Stand-in for the photo filter library's native part, which no registry serves. Swipe loads
 * "NativeImageProcessor" in its static block, so the build makes a library of that name; the
 * filters in stubs/com/zomato/photofilters do their pixel work in Java and call nothing here.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
