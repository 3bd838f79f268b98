// Stand-in for the Bluetooth LE radio: UDP datagrams on 127.0.0.1:47800.
#include <arpa/inet.h>
#include <string>
#include <unistd.h>
struct BleRadio {
    int fd = socket(AF_INET, SOCK_DGRAM, 0);
    sockaddr_in address = {AF_INET, htons(47800), {htonl(INADDR_LOOPBACK)}};
    sockaddr_in sender = {};
    ~BleRadio() { close(fd); }
    void advertise(const std::string &text) {
        sendto(fd, text.data(), text.size(), 0, (sockaddr *)&address, sizeof address);
    }
    void listen() { bind(fd, (sockaddr *)&address, sizeof address); }
    std::string receive() {
        char data[65536];
        socklen_t size = sizeof sender;
        ssize_t length = recvfrom(fd, data, sizeof data, MSG_DONTWAIT, (sockaddr *)&sender, &size);
        return length > 0 ? std::string(data, length) : "";
    }
};
