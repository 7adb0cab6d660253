/*
 * Captures a full generic type, including its type arguments, as a value that can be compared,
 * hashed and printed. A caller either subclasses it anonymously with a concrete type argument,
 * which the protected constructor reads back through reflection, or builds one from a Type or
 * Class with the static factories. Both paths canonicalize the type through Gson's internal
 * helpers and cache its raw class and hash code.
 */
package app.reflect.typetoken;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
   final Type type;
   final Class<? super T> rawType;
   final int hashCode;


   protected TypeToken() {
       this.type = getSuperclassTypeArgument(this.getClass());
       this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
       this.hashCode = this.type.hashCode();
   }

   // Reads the type argument that a subclass passes to TypeToken.
   static Type getSuperclassTypeArgument(Class<?> subclass) {
      Type superclass = subclass.getGenericSuperclass();
      // Example: new TypeToken<List<String>>(){} has a parameterized superclass, which yields
      // List<String> with raw type List. A subclass declared without a type argument has a plain
      // Class as its superclass and fails here.
      if(superclass instanceof Class) {
         throw new RuntimeException("Missing type parameter.");
      } else {
         ParameterizedType parameterized = (ParameterizedType)superclass;
         return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
      }
   }
    
   public final Class<? super T> getRawType() {
      return this.rawType;
   }

   public final boolean equals(Object o) {
      return o instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken)o).type);
   }

   public final int hashCode() {
      return this.hashCode;
   }

   public final String toString() {
      return $Gson$Types.typeToString(this.type);
   }
    
   public static TypeToken<?> fromType(Type type) {
	   return new TypeToken(type);
   }
   
   public static <T> TypeToken<T> fromClass(Class<T> type) {
	   return new TypeToken(type);
   }
   
   TypeToken(Type type) {
	      $Gson$Preconditions.checkNotNull(type);
	      this.type = $Gson$Types.canonicalize(type);
	      this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
	      this.hashCode = this.type.hashCode();
	   }
	   
	   public final Type getType() {
		      return this.type;
		   }
}
