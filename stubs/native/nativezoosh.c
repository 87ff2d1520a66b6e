/*
 * Stand-in for the zoosh SDK's native library libnativezoosh (not in the tree, can't be had):
 * the natives that ZooshCore and ZooshEncoder declare and the app calls.
 * - isClientIDValid: the id must have the UUID form 8-4-4-4-12 hex digits.
 * - encodeZooshNative: binary FSK, 16-bit mono at the given sample rate. Each payload bit,
 *   most significant first, is one unit of a sine tone, phase-continuous: 17500 Hz for 0 and
 *   18500 Hz for 1 in band 0, 19000/20000 Hz in band 1. The unit is 10 ms in operation mode 0
 *   and 20 ms in any other mode. With the flag set, 8 units of 1,0,1,0... lead the data.
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o <dir>/libnativezoosh.so nativezoosh.c -lm
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>

static int valid_client_id(JNIEnv *env, jstring id)
{
	const char *s;
	int i, ok = 1;

	if (id == NULL)
		return 0;
	s = (*env)->GetStringUTFChars(env, id, NULL);
	if (s == NULL)
		return 0;
	if (strlen(s) != 36)
		ok = 0;
	for (i = 0; ok && i < 36; i++) {
		if (i == 8 || i == 13 || i == 18 || i == 23)
			ok = s[i] == '-';
		else
			ok = isxdigit((unsigned char) s[i]) != 0;
	}
	(*env)->ReleaseStringUTFChars(env, id, s);
	return ok;
}

JNIEXPORT jboolean JNICALL Java_com_zaldania_sdk_ZooshCore_isClientIDValid(JNIEnv *env, jobject self, jstring id)
{
	return valid_client_id(env, id) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jshortArray JNICALL Java_com_zaldania_sdk_ZooshEncoder_encodeZooshNative(JNIEnv *env, jobject self,
		jbyteArray payload, jint len, jint rate, jint band, jboolean preamble, jstring clientId, jint mode)
{
	double f0 = band == 1 ? 19000.0 : 17500.0, f1 = band == 1 ? 20000.0 : 18500.0;
	double phase = 0.0;
	int unit = rate * (mode == 0 ? 10 : 20) / 1000;
	int lead = preamble ? 8 : 0;
	int bits, b, i, n = 0;
	jbyte *data;
	jshort *out;
	jshortArray result;

	if (payload == NULL || len < 0 || len > (*env)->GetArrayLength(env, payload) || rate <= 0
			|| !valid_client_id(env, clientId)) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "bad encode arguments");
		return NULL;
	}
	bits = lead + len * 8;
	out = malloc(sizeof(jshort) * (size_t) bits * unit + 1);
	data = (*env)->GetByteArrayElements(env, payload, NULL);
	for (b = 0; b < bits; b++) {
		int bit = b < lead ? !(b & 1) : (data[(b - lead) / 8] >> (7 - (b - lead) % 8)) & 1;
		double step = 2.0 * M_PI * (bit ? f1 : f0) / rate;
		for (i = 0; i < unit; i++) {
			out[n++] = (jshort) (16000.0 * sin(phase));
			phase = fmod(phase + step, 2.0 * M_PI);
		}
	}
	(*env)->ReleaseByteArrayElements(env, payload, data, JNI_ABORT);
	result = (*env)->NewShortArray(env, n);
	if (result != NULL)
		(*env)->SetShortArrayRegion(env, result, 0, n, out);
	free(out);
	return result;
}
