/*
 * A plain holder for connection settings: address, port, instance, username and password, each a
 * String with a matching getter and setter. Nothing is checked, and any field not set stays null.
 */
package gbs.connect;

public class pengaturan_koneksi {
    /**
     * The fields are public, so direct writes and the setters change the same values.
     */
    public String alamat_ip;
    public String instance;
    public String username;
    public String pass;
    public String port;
    public void setAlamat_ip(String alamat_ip){this.alamat_ip=alamat_ip;}
    public String getAlamat_ip(){return alamat_ip;}
    public void setPort(String port){this.port=port;}
    public String getPort(){return port;}
    public void setInstance(String instance){this.instance=instance;}
    public String getInstance(){return instance;}
    public void setUsername(String username){this.username=username;}
    public String getUsername(){return username;}
    public void setPass(String pass){this.pass=pass;}
    public String getPass(){return pass;}
}
