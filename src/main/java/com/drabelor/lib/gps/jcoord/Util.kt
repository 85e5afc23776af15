// Library-internal helpers of kotlinx.coroutines, kotlinx.serialization and grpc are used below.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.drabelor.lib.gps.jcoord

import io.grpc.ConnectivityStateInfo
import io.grpc.Context
import io.grpc.PersistentHashArrayMappedTrie.Leaf
import io.grpc.PersistentHashArrayMappedTrie.Node
import io.grpc.internal.InternalSubchannel
import io.grpc.internal.SerializingExecutor
import java.lang.reflect.Field
import java.nio.file.Path
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.findCachedSerializer
import kotlinx.serialization.findParametrizedCachedSerializer
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.internal.typeOrThrow
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan
import kotlin.reflect.KType

abstract class Util {
    abstract fun runStateSet(event: SerializingExecutor)
    abstract fun runStateCompareAndSet(sem: SerializingExecutor): Boolean

    open fun onNotInUse(subchannels: InternalSubchannel) {}
    open fun onInUse(subchannels:InternalSubchannel) {}
    abstract fun onStateChange(newState: ConnectivityStateInfo)

    abstract fun onTerminated(subchannel: InternalSubchannel)

    companion object {
        @JvmStatic
        suspend inline fun <E> ReceiveChannel<E>.consumeEach(action: (E) -> Unit)
        {
            // Holds the failure, if any, so the channel is cancelled with that cause; after a
            // normal end it stays null.
            var cause: Throwable? = null
            try {
                for (element in this) action(element)
            } catch (e: Throwable) {
                cause = e
                throw e
            } finally {
                // Runs on every exit, so the channel is always cancelled once the loop stops or
                // throws.
                this.cancelConsumed(cause)
            }
        }

        /**
         * Replaces every file separator in the path string with ">", so that paths of
         * different file systems can be compared.
         *
         * @param fileSeparator separator of the path's file system
         * @param pathAsString unprocessed path
         * @return path string with neutral separators
         */
        @JvmStatic
        fun extractKey(fileSeparator: String, pathAsString: String): String {
            // The separator is escaped for the regex. For example, "/" gives the pattern "\/", so
            // "a/b/c" becomes "a>b>c".
            return pathAsString.replace(("\\$fileSeparator").toRegex(), ">")
        }

        /** Returns true if the two lists are equal, ignoring the file system of the paths.  */
        @JvmStatic
        fun equalsIgnoreFileSystem(list1: List<Path>, list2: List<Path>): Boolean {
            // Checking sizes first matters because the loop below stops at the shorter list and
            // would miss extra elements.
            if (list1.size != list2.size) {
                return false
            }
            val iter1 = list1.iterator()
            val iter2 = list2.iterator()
            while (iter1.hasNext() && iter2.hasNext()) {
                val path1 = iter1.next()
                val path2 = iter2.next()

                val equal: Boolean =
                    if (path1.fileSystem === path2.fileSystem) {
                        path1 == path2
                    } else {
                        val fileSeparator1: String = path1.fileSystem.separator
                        val fileSeparator2: String = path2.fileSystem.separator
                        val pathString1: String = path1.toString()
                        val pathString2: String = path2.toString()
                        // With equal separators the raw strings are compared. Otherwise both are
                        // normalized to ">" first.
                        if (fileSeparator1 == fileSeparator2)
                            pathString1 == pathString2
                        else extractKey(fileSeparator1, pathString1) == extractKey(fileSeparator2, pathString2)
                    }
                if (!equal) {
                    return false
                }
            }
            return true
        }

        /**
         * Retrieves field's value from the object.
         */
        @JvmStatic
        fun getUnchecked(field: Field?, `object`: Any?): Any? {
            return try {
                // A null field throws NullPointerException. The object may be null only when the
                // field is static.
                field!![`object`]
            } catch (e: IllegalAccessException) {
                // The checked access failure is rethrown unchecked.
                throw IllegalArgumentException(e)
            }
        }

        /**
         * Adds the key-value pair to the trie; an empty trie becomes a single leaf.
         */
        @JvmStatic
        fun put(node: Node<Context.Key<*>, Any?>?, key: Context.Key<*>, value: Any?): Node<Context.Key<*>, Any?> {
            // A null node stands for an empty trie.
            return if (node == null) Leaf(0, key, value) else node.put(key.hashCode(), key, 0, value)
        }

        /**
         * secant
         */
        @JvmStatic
        fun sec(x: Double):Double
        {
            // Grows without bound as cos(x) nears zero, near odd multiples of π/2. For example,
            // sec(0) = 1.0.
            return 1.0/cos(x)
        }

        @JvmStatic
        fun sinSquared(x: Double):Double
        {
            // For example, sinSquared(π/6) = 0.25.
            return sin(x)*sin(x)
        }

        @JvmStatic
        fun tanSquared(x: Double):Double
        {
            // Same blow-up as sec where cos(x) nears zero.
            return tan(x)*tan(x)
        }

        @JvmStatic
        @JvmName("serializerByKTypeImpl\$SerializersKt__SerializersKt")
        fun serializerByKTypeImpl(
            module: SerializersModule,
            rootKType: KType,
            failOnMissingTypeArgSerializer: Boolean
        ): KSerializer<Any?>? {
            val rootClass = kclass(rootKType)
            val isNullable = rootKType.isMarkedNullable

            val typeArguments = rootKType.arguments
            // A star-projected type argument fails here instead of resolving.
            val args = typeArguments.map { typeOrThrow(it) }

            // 1. Try the cache; interfaces with a module-registered serializer skip it.
            val cachedSerializer: KSerializer<Any?>? = if (args.isEmpty()) {
                // A contextual serializer registered for an interface must take precedence over
                // any cached one.
                if (!rootClass.isInterface() || module.getContextual(rootClass) == null) {
                    findCachedSerializer(rootClass, isNullable)
                } else {
                    null
                }
            } else if (!module.hasInterfaceContextualSerializers) {
                findParametrizedCachedSerializer(rootClass, args, isNullable).getOrNull()
            } else {
                null
            }
            if (cachedSerializer != null) {
                return cachedSerializer
            }

            // 2. Resolve in order: own serializer, contextual from the module, interface polymorphic.
            val contextualSerializer: KSerializer<out Any>? = if (args.isEmpty()) {
                rootClass.serializerOrNull()
                    ?: module.getContextual(rootClass)
                    ?: if (rootClass.isInterface()) PolymorphicSerializer(rootClass) else null
            } else {
                val serializers = module.serializersForParameters(args, failOnMissingTypeArgSerializer)
                    ?: return null
                rootClass.parametrizedSerializerOrNull(serializers) { args[0].classifier }
                    ?: module.getContextual(rootClass, serializers)
                    ?: if (rootClass.isInterface()) PolymorphicSerializer(rootClass) else null
            }

            if (contextualSerializer != null) {
                @Suppress("UNCHECKED_CAST")
                val serializer = contextualSerializer as KSerializer<Any>
                // The cached path applies nullability itself. Here, a nullable type needs the
                // serializer wrapped.
                if (isNullable) {
                    return serializer.nullable
                }
                @Suppress("UNCHECKED_CAST")
                return serializer as KSerializer<Any?>
            }
            return null
        }
    }
}
