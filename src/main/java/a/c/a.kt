@file:JvmName("a")

package a.c

// Returns the boxed wrapper class for a primitive class, otherwise the class itself.
val <T : Any> a.d.b<T>.a: Class<T>
    /**
     * Primitive classes are matched by getName(), such as "int" or "void". Non-primitive classes
     * and any primitive name not listed come back unchanged.
     */
    @JvmName("a") get() =
        (this as a.c.b.b).a().let { clazz ->
            if (!clazz.isPrimitive) clazz as Class<T> else
                when (clazz.getName()) {
                    "double" -> java.lang.Double::class.java
                    "int" -> java.lang.Integer::class.java
                    "byte" -> java.lang.Byte::class.java
                    "char" -> java.lang.Character::class.java
                    "long" -> java.lang.Long::class.java
                    "void" -> java.lang.Void::class.java
                    "boolean" -> java.lang.Boolean::class.java
                    "float" -> java.lang.Float::class.java
                    "short" -> java.lang.Short::class.java
                    else -> clazz
                } as Class<T>
        }
