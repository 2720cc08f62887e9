@file:JvmName("a")

package a.c

// Returns the boxed wrapper class for a primitive class, otherwise the class itself.
val <T : Any> kotlin.reflect.KClass<T>.a: Class<T>
    /**
     * Primitive classes are matched by getName(), such as "int" or "void". Non-primitive classes
     * and any primitive name not listed come back unchanged.
     */
    @JvmName("a") get() =
        (this as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass.let { clazz ->
            if (!clazz.isPrimitive) clazz as Class<T> else
                when (clazz.getName()) {
                    "double" -> Double::class.javaObjectType
                    "int" -> Int::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "void" -> Void::class.java
                    "boolean" -> Boolean::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    else -> clazz
                } as Class<T>
        }
