// Stand-in for the Mixin weaving that Fabric Loader's launcher does in the game: it finds the handlers of the
// mixins that fabric.mod.json's mixin configs list for a target class; the stand-in targets call them.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

public record MixinWeaving(Object mixin, Method handler) {

    public static <A extends Annotation> List<MixinWeaving> handlers(Class<?> target, Class<A> kind, Predicate<A> filter) {
        FabricLoader loader = FabricLoader.getInstance();
        List<String> mixinNames = new ArrayList<>();
        for (JsonElement configName : loader.readJson("fabric.mod.json").getAsJsonArray("mixins")) {
            JsonObject config = loader.readJson(configName.getAsString());
            for (String list : List.of("mixins", "client")) {
                if (config.has(list)) config.getAsJsonArray(list).forEach(name -> mixinNames.add(config.get("package").getAsString() + "." + name.getAsString()));
            }
        }
        List<MixinWeaving> handlers = new ArrayList<>();
        for (String name : mixinNames) {
            try {
                Class<?> mixinClass = Class.forName(name);
                ClassNode node = new ClassNode(); // Mixin keeps @Mixin in the class file only
                new ClassReader(mixinClass.getResourceAsStream(mixinClass.getSimpleName() + ".class")).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode mixinAnnotation : node.invisibleAnnotations) {
                    if (!mixinAnnotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")
                            || !(mixinAnnotation.values.get(mixinAnnotation.values.indexOf("value") + 1) instanceof List<?> targets)
                            || !targets.contains(Type.getType(target))) continue;
                    Object mixin = mixinClass.getConstructor().newInstance();
                    for (Method method : mixinClass.getDeclaredMethods()) {
                        if (!method.isAnnotationPresent(kind) || !filter.test(method.getAnnotation(kind))) continue;
                        method.setAccessible(true);
                        handlers.add(new MixinWeaving(mixin, method));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot weave mixin " + name, e);
            }
        }
        return handlers;
    }

    public void call(Object... arguments) {
        try {
            handler.invoke(mixin, arguments);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin handler " + handler + " failed", e);
        }
    }

    /** Stands in for the Args class that Mixin generates for a @ModifyArgs call site. */
    public static class CallArgs extends Args {
        public CallArgs(Object... values) {
            super(values);
        }

        @Override
        public <T> void set(int index, T value) {
            values[index] = value;
        }

        /**
         * Unlike the Args class Mixin generates, setAll here does not check the count: a shorter
         * array overwrites just the leading values and leaves the rest, where Mixin throws.
         */
        @Override
        public void setAll(Object... values) {
            System.arraycopy(values, 0, this.values, 0, values.length);
        }
    }
}
