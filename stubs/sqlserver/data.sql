-- Stand-in for SQL Server + the companion 'ELSA client service', for runs and tests: the sample
-- data set. One salesman (login budi / rahasia) on an open trip JKT/01/NJ/2405/0001 from warehouse
-- JKT/01/G01 of branch JKT/01, three customers on the trip, products with units and prices, open
-- invoices to collect, a voucher, a draft payment dated today, a survey question and banks.

-- the SQL Server logins: the app logs in with the salesman's own username and password
CREATE USER budi PASSWORD 'rahasia' ADMIN;

INSERT INTO dbo.Kategori (Cabang, KategoriCabang, Branch, Divisi, NamaCabang, Bank)
VALUES ('JKT/01', 'JKT/01', 'JKT', 'SMN', 'Cabang Jakarta 01', '00004/10105');
INSERT INTO dbo.Gudang (Kode, Keterangan) VALUES ('JKT/01/G01', 'Gudang Kanvas Jakarta');
INSERT INTO dbo.Staff (Kode) VALUES ('JKT/01/ST01');
INSERT INTO dbo.SalesPerson (Kode, Nama, Alamat, Kota, Telp, Supervisor, GroupSales, GambarPath, Username,
    Password, BrgDivisi, Latitude, Longitude)
VALUES ('JKT/01/S001', 'Budi Santoso', 'Jl. Merdeka 1', 'Jakarta', '021-5550101', 'JKT/01/SPV1', 'KANVAS', '',
    'budi', 'rahasia', 'SMN', '-6.2000', '106.8166');
INSERT INTO dbo.[user] (ID, UserName) VALUES (1, 'budi');
INSERT INTO dbo.CostCenter (Kode) VALUES ('JKT/01/CC01');

-- the open trip: not returned, no closing kilometre, NJ in its number
INSERT INTO dbo.MasterPerjalanan (KodeNota, Tgl, Sales, Gudang, SetStart, SudahKembali, Sopir, Kota, KMAwal)
VALUES ('JKT/01/NJ/2405/0001', CURRENT_DATE, 'JKT/01/S001', 'JKT/01/G01', '1', 0, 'Andi', 'Jakarta', 0);

-- customers: CIF is the customer code; GrupCIF, the code on the barcode card, is the CIF of the
-- customer heading the group (each customer heads its own here); AliasKode is the PIN
INSERT INTO dbo.Pelanggan (Kode, Perusahaan, Alamat, Kecamatan, Kota, KodeKota, Telp, Penghubung, Segment,
    GroupSegment, DayToSubmit, DayToCollect, NomorPin, NomorKartu, BillTo, SellTo, CreditLimit, AliasKode, BrgDivisi,
    Sales, SalesArea, GrupCIF, CIF, GRPBRG, LamaKredit, Latitude, Longitude, Owner, TglLahirOwner, SOFOnline, Aktif)
VALUES
('JKT/01/C001', 'Toko Sinar Jaya', 'Jl. Pasar Baru 12', 'Sawah Besar', 'Jakarta', 'JKT', '021-3840001', 'Pak Hadi',
    'RETAIL', 'TOKO', 7, 14, '1111', 'K0001', 'JKT/01/C001', 'JKT/01/C001', 50000000, '1111', 'SMN',
    'JKT/01/S001', '001', 'JKT/01/C001', 'JKT/01/C001', 'SEMEN', 30, '-6.1665', '106.8340', 'Hadi Wijaya',
    '1970-03-15', 0, 1),
('JKT/01/C002', 'Toko Makmur Abadi', 'Jl. Gunung Sahari 45', 'Pademangan', 'Jakarta', 'JKT', '021-6400002',
    'Bu Sari', 'RETAIL', 'TOKO', 7, 14, '2222', 'K0002', 'JKT/01/C002', 'JKT/01/C002', 30000000, '2222', 'SMN',
    'JKT/01/S001', '001', 'JKT/01/C002', 'JKT/01/C002', 'SEMEN', 30, '-6.1352', '106.8418', 'Sari Dewi',
    '1975-08-02', 0, 1),
('JKT/01/C003', 'UD Bangun Sejahtera', 'Jl. Kramat Raya 7', 'Senen', 'Jakarta', 'JKT', '021-3900003', 'Pak Joko',
    'RETAIL', 'PROYEK', 7, 14, '3333', 'K0003', 'JKT/01/C003', 'JKT/01/C003', 75000000, '3333', 'SMN',
    'JKT/01/S001', '001', 'JKT/01/C003', 'JKT/01/C003', 'SEMEN', 14, '-6.1857', '106.8441', 'Joko Susilo',
    '1968-11-20', 0, 1);
INSERT INTO dbo.SegmentCust (Kode) VALUES ('RETAIL');

INSERT INTO dbo.DetailPerjalanan (KodeNota, Cust, GagalKunjung, Kilometer, IsSurvey, IsSisipan)
VALUES ('JKT/01/NJ/2405/0001', 'JKT/01/C001', 0, 0, 0, 0),
       ('JKT/01/NJ/2405/0001', 'JKT/01/C002', 0, 0, 0, 0),
       ('JKT/01/NJ/2405/0001', 'JKT/01/C003', 0, 0, 1, 0);

-- products: variant code = product code + '01'; units by product; buying and selling prices by variant
INSERT INTO dbo.Product (Kode, Keterangan, Berat, Grup, LevelProduct, Aktif)
VALUES ('PC50', 'Semen Portland 50 kg', 50, 'SEMEN', 'A', 1),
       ('PC40', 'Semen Portland 40 kg', 40, 'SEMEN', 'B', 1),
       ('MU20', 'Mortar Utama 20 kg', 20, 'SEMEN', 'C', 1);
INSERT INTO dbo.ProductVariant (Kode, Keterangan, Product, Aktif)
VALUES ('PC5001', 'Semen Portland 50 kg', 'PC50', 1),
       ('PC4001', 'Semen Portland 40 kg', 'PC40', 1),
       ('MU2001', 'Mortar Utama 20 kg', 'MU20', 1);
INSERT INTO dbo.Barang (Kode, Keterangan, Variant, Berat, Grup, AliasKode, IsKanvas, SatuanBrg)
VALUES ('PC5001', 'Semen Portland 50 kg', 'PC5001', 50, 'SEMEN', 'PC50', 1, 'SAK'),
       ('PC4001', 'Semen Portland 40 kg', 'PC4001', 40, 'SEMEN', 'PC40', 1, 'SAK'),
       ('MU2001', 'Mortar Utama 20 kg', 'MU2001', 20, 'SEMEN', 'MU20', 1, 'SAK');
INSERT INTO dbo.Satuan (Brg, Rasio, Satuan, SatuanAktif)
VALUES ('PC50', 1, 'sak', 1), ('PC50', 40, 'palet', 1),
       ('PC40', 1, 'sak', 1), ('PC40', 50, 'palet', 1),
       ('MU20', 1, 'sak', 1), ('MU20', 60, 'palet', 1);
INSERT INTO dbo.DivisiSupplier (BrgDivisi, Supplier, Cabang) VALUES ('SMN', 'SUP01', 'JKT/01');
INSERT INTO dbo.ProductSupplier (Supplier, Product) VALUES ('SUP01', 'PC50'), ('SUP01', 'PC40'), ('SUP01', 'MU20');
INSERT INTO dbo.ProductPriceBeli (Cabang, TglMulai, Product, Rasio, HrgBeli, Supplier)
VALUES ('JKT/01', '2024-01-01', 'PC5001', 1, 62000, 'SUP01'), ('JKT/01', '2024-01-01', 'PC5001', 40, 2480000, 'SUP01'),
       ('JKT/01', '2024-01-01', 'PC4001', 1, 52000, 'SUP01'), ('JKT/01', '2024-01-01', 'PC4001', 50, 2600000, 'SUP01'),
       ('JKT/01', '2024-01-01', 'MU2001', 1, 45000, 'SUP01'), ('JKT/01', '2024-01-01', 'MU2001', 60, 2700000, 'SUP01');
INSERT INTO dbo.HrgJualSegment (Brg, Rasio, Hrg, Segment, Cabang, Kota, Tgl)
VALUES ('PC5001', 1, 65000, 'RETAIL', 'JKT/01', 'JKT', '2024-01-01'),
       ('PC4001', 1, 55000, 'RETAIL', 'JKT/01', 'JKT', '2024-01-01'),
       ('MU2001', 1, 48000, 'RETAIL', 'JKT/01', 'JKT', '2024-01-01');
-- a product whose code has the five characters the order screens take from a variant code to
-- find its units; priced by the sack only
INSERT INTO dbo.Product (Kode, Keterangan, Berat, Grup, LevelProduct, Aktif) VALUES ('AC001', 'Acian Putih 25 kg', 25, 'SEMEN', 'A', 1);
INSERT INTO dbo.ProductVariant (Kode, Keterangan, Product, Aktif) VALUES ('AC00101', 'Acian Putih 25 kg', 'AC001', 1);
INSERT INTO dbo.Barang (Kode, Keterangan, Variant, Berat, Grup, AliasKode, IsKanvas, SatuanBrg)
VALUES ('AC00101', 'Acian Putih 25 kg', 'AC00101', 25, 'SEMEN', 'AC001', 1, 'SAK');
INSERT INTO dbo.Satuan (Brg, Rasio, Satuan, SatuanAktif) VALUES ('AC001', 1, 'sak', 1), ('AC001', 48, 'palet', 1);
INSERT INTO dbo.ProductSupplier (Supplier, Product) VALUES ('SUP01', 'AC001');
INSERT INTO dbo.ProductPriceBeli (Cabang, TglMulai, Product, Rasio, HrgBeli, Supplier)
VALUES ('JKT/01', '2024-01-01', 'AC00101', 1, 40000, 'SUP01');
-- canvas stock moved to the sample salesman
INSERT INTO dbo.MasterTransfer (KodeNota, Sales) VALUES ('JKT/01/TR/2405/0001', 'JKT/01/S001');
INSERT INTO dbo.DetailTransfer (KodeNota, Brg, AsalGudang, HrgSatuan)
VALUES ('JKT/01/TR/2405/0001', 'PC5001', 'JKT/01/G01', 65000), ('JKT/01/TR/2405/0001', 'PC4001', 'JKT/01/G01', 55000);
INSERT INTO dbo.Stok (Brg, Gudang, StokAktif, StokLimit)
VALUES ('PC5001', 'JKT/01/G01', 100, 10), ('PC4001', 'JKT/01/G01', 80, 10);
-- the canvas stock period the app corrects sold lines in (its warehouse is the one the code names)
INSERT INTO dbo.MstPeriode (Kode) VALUES ('2405');
INSERT INTO dbo.PeriodeBrg (Periode, Brg, Gudang, TransferKeluar) VALUES ('2405', 'PC5001_', '00003/01/0000002', 20);

-- invoices on the trip's collection note (the app finds the note both by NoPerjalanan and by its
-- own code equal to the trip number): two open, one paid but not handed over, one voucher
INSERT INTO dbo.MasterJual (KodeNota, Tgl, Cust, ShipTo, SellTo, Sales, LamaKredit, TotalBayar, Terbayar, SisaBayar,
    MataUang, Kurs, SalesArea, BrgDivisi)
VALUES ('JKT/01/FJ/2404/0001', '2024-04-10', 'JKT/01/C001', 'JKT/01/C001', 'JKT/01/C001', 'JKT/01/S001', 30,
        1500000, 0, 1500000, 'IDR', 1, '001', 'SMN'),
       ('JKT/01/FJ/2404/0002', '2024-04-15', 'JKT/01/C002', 'JKT/01/C002', 'JKT/01/C002', 'JKT/01/S001', 30,
        2250000, 250000, 2000000, 'IDR', 1, '001', 'SMN'),
       ('JKT/01/FJ/2404/0003', '2024-04-20', 'JKT/01/C003', 'JKT/01/C003', 'JKT/01/C003', 'JKT/01/S001', 14,
        780000, 780000, 0, 'IDR', 1, '001', 'SMN');
INSERT INTO dbo.DetailJual (KodeNota, NoItem, Brg, Gudang, Jml, Rasio, JmlBonus, RasioBonus, HrgSatuanPPN)
VALUES ('JKT/01/FJ/2404/0001', 1, 'PC5001', 'JKT/01/G01', 20, 1, 0, 1, 75000),
       ('JKT/01/FJ/2404/0002', 1, 'PC4001', 'JKT/01/G01', 30, 1, 0, 1, 75000),
       ('JKT/01/FJ/2404/0003', 1, 'MU2001', 'JKT/01/G01', 15, 1, 0, 1, 52000);
INSERT INTO dbo.DetailAcaraCust (NoVoucher, TglVoucher, TotalReward, Cust, BillTo)
VALUES ('JKT/01/VC/2404/0001', '2024-04-25', 100000, 'JKT/01/C002', 'JKT/01/C002');
INSERT INTO dbo.MasterPenagihan (KodeNota, NoPerjalanan, Keterangan)
VALUES ('JKT/01/NJ/2405/0001', 'JKT/01/NJ/2405/0001', 'Tagihan perjalanan');
INSERT INTO dbo.DetailPenagihan (KodeNota, Faktur, IsSisipan, IsVoucher)
VALUES ('JKT/01/NJ/2405/0001', 'JKT/01/FJ/2404/0001', 0, 0),
       ('JKT/01/NJ/2405/0001', 'JKT/01/FJ/2404/0002', 0, 0),
       ('JKT/01/NJ/2405/0001', 'JKT/01/FJ/2404/0003', 0, 0),
       ('JKT/01/NJ/2405/0001', 'JKT/01/VC/2404/0001', 0, 1);

-- a cash payment drafted today on the first invoice, not yet deposited
INSERT INTO dbo.MasterDraftPiutang (KodeNota, Tgl, NoPenagihan, NoCollector, Cust, MataUang, Keterangan, Total, Lain2,
    DPPDeposit, Deposit, Kurs, StatusCetak, StatusCetakFakturPajak, Operator, TglEntry, CreateBy, CreateDate,
    BentukDana, PPN, BGStatus, StatusCetakKuitansi, NoPerjalanan, NoCekBG, Potongan)
VALUES ('JKT/01/DP/2405/0001', CURRENT_DATE, '', '', 'JKT/01/C001', 'IDR', '', 500000, 0, 0, 0, 1, 0, 0, '99/99/SA',
    CURRENT_TIMESTAMP, '99/99/SA', CURRENT_TIMESTAMP, 'TUNAI', 0, 'BELUM', 0, 'JKT/01/NJ/2405/0001', '', 0);
INSERT INTO dbo.DetailDraftPiutang (KodeNota, Faktur, MataUang, Kurs, Jml, JmlRp, Cair, TglBayar)
VALUES ('JKT/01/DP/2405/0001', 'JKT/01/FJ/2404/0001', 'IDR', 1, 500000, 500000, 0, CURRENT_DATE);

-- sales orders not yet fulfilled, and a sales target on the same product group
INSERT INTO dbo.MasterSO (KodeNota, Tgl, Keterangan, Cust, Sales)
VALUES ('JKT/01/SO/2405/0001', '2024-05-01', 'Pesanan toko', 'JKT/01/C001', 'JKT/01/S001');
INSERT INTO dbo.DetailSO (KodeNota, Brg, NoItem, Gudang, Jml, Rasio, JmlBonus, RasioBonus, Terpenuhi)
VALUES ('JKT/01/SO/2405/0001', 'PC5001', 1, 'JKT/01/G01', 10, 1, 0, 1, 0);
INSERT INTO dbo.MasterAcaraSales (Kode, JenisProduct, TglAwal, TglAkhir)
VALUES ('AC/2024/01', 'SEMEN', '2024-01-01', '2030-12-31');
INSERT INTO dbo.DetailAcaraSales (Kode, Sales, QtyMin, QtyMax, BeratMin, BeratMax, NominalMin, NominalMax)
VALUES ('AC/2024/01', 'JKT/01/S001', 50, 100, 0, 0, 0, 0);

-- survey: one active question with one text column, already answered by the third customer
INSERT INTO dbo.Question (Kode, Isi, RowLimit, Nomor, Keterangan, Aktif, Kategori)
VALUES ('Q001', 'Apakah stok semen di toko cukup?', 1, 1, 'Stok toko', 1, 'UMUM');
INSERT INTO dbo.Kolom (Nama, Question, Tipe, Nomor, Sizes) VALUES ('Jawaban', 'Q001', 'STRING', 1, 50);
INSERT INTO dbo.Answer (KodeNota, Question, Kolom, Nomor, Cust, JwbStr, JwbBit, JwbNum, NoPerjalanan)
VALUES ('STRING', 'Q001', 'Jawaban', 1, 'JKT/01/C003', 'Cukup', 0, 0, 'JKT/01/NJ/2405/0001');

-- banks: the branch's bank accounts (MasterPerkiraan under Kategori.Bank) and the card banks
INSERT INTO dbo.MasterPerkiraan (Nomor, Keterangan)
VALUES ('00004/1010501001000', 'BANK BCA 123-456-7890'), ('00004/1010501002000', 'BANK MANDIRI 987-654-3210');
INSERT INTO dbo.Bank (Bank, Jenis, Prioritas)
VALUES ('BCA', '%', 1), ('MANDIRI', 'KARTU DEBIT', 2), ('BNI', 'KARTU KREDIT', 3);
