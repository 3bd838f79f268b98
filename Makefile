JDK := $(dir $(realpath $(shell which javac)))..
LIB := out/liblibWinBleNativeApi.so
JAVA := java -Djava.library.path=out -cp out

test: $(LIB)
	javac -d out -cp out src/test/java/*.java
	timeout 10 $(JAVA) WinBleNativeApiTest

run: $(LIB)
	$(JAVA) WinBleNativeApi

$(LIB): src/main/java/*.java src/main/cpp/*.cpp stubs/*.h
	javac -d out src/main/java/*.java
	g++ -shared -fPIC -Istubs -I$(JDK)/include -I$(JDK)/include/linux -o $@ src/main/cpp/*.cpp
