/*
 * Stand-in for libttsBeeInterface_fp16, the build TTSHandler loads on CPUs with asimdhp: the same
 * renderer as stubs/native/ttsBeeInterface.
 */
#include "../ttsBeeInterface/ttsBeeInterface.c"
